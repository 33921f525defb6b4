/*
 * Lists the serial numbers of a movement detail with their inbound and outbound codes, one row for
 * each entry of the serials list given by the caller. Binding fills the three texts and then
 * bindClick attaches the tap handlers, which report the row position to
 * InvMoveProDetailSerialListener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstSerial
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_pro_move_serial.view.*

class InvMoveProDetailSerialAdapter(val listener: InvMoveProDetailSerialListener, private val serials: ArrayList<InvFMoveOrdInstSerial>) :
        RecyclerView.Adapter<InvMoveProDetailSerialAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return serials.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serial = serials[position]

        holder.itemView.tvSerialNo.text = serial.serialNo

        holder.itemView.tvInvCodeIn.text = serial.invCodeIn

        holder.itemView.tvInvCodeOut.text = serial.invCodeOut


        holder.bindClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_pro_move_serial))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        /**
         * Only the remove icon and the inbound code respond to taps; the serial number and the
         * outbound code are display-only, and each click passes the position given at bind time.
         */
        fun bindClick(position: Int) {

            itemView.ivRemove.setOnClickListener { listener.removeSerialClick(position) }

            itemView.tvInvCodeIn.setOnClickListener { listener.invInSerialClick(position) }
        }

    }


    interface InvMoveProDetailSerialListener {

        fun  removeSerialClick(position: Int)

        fun  invInSerialClick(position: Int)
    }
}
