/*
 * Shows one row per movement detail line with its quantity and its inbound and outbound codes, and
 * passes taps back to the owner through ProductNoLotSerialListener. The adapter holds the list the
 * caller passes in, so the caller must notify the adapter before changed items appear. Each bind
 * sets the texts, then bindClick attaches the listeners for that row's position.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdDtl
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_pro_move_no_serial_no_lot.view.*

class InvMoveProDetailNoLotSerialAdapter(val listener: ProductNoLotSerialListener, private val datas: ArrayList<InvFMoveOrdDtl>) :
        RecyclerView.Adapter<InvMoveProDetailNoLotSerialAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dtl = datas[position]

        holder.itemView.tvQty.text = dtl.qty.toString()

        holder.itemView.tvInvCodeIn.text = dtl.invCodeIn

        holder.itemView.tvInvCodeOut.text = dtl.invCodeOut



        // Listeners are reattached on every bind because a recycled holder would otherwise report
        // the position of the row it showed before.
        holder.bindClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_pro_move_no_serial_no_lot))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        fun bindClick(position: Int) {
            itemView.tvQty.setOnClickListener { listener.amountClick(position) }

            itemView.ivRemove.setOnClickListener { listener.removeInvClick(position) }

            itemView.tvInvCodeIn.setOnClickListener { listener.invInNoClick(position) }
        }

    }


    interface ProductNoLotSerialListener {
        fun amountClick(position: Int)

        fun removeInvClick(position: Int)

        fun invInNoClick(position: Int)
    }
}
