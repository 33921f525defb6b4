/*
 * Lists product lots with lot number, converted quantity, expiry date and inventory code, and
 * forwards row taps to the listener as positions. Chosen lots are drawn gray and the rest white,
 * reading each lot's isChose flag from the list given at construction.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLot
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class InvMoveInventoryBalanceLotAdapter(private val context: Context, val listener: InvProductLotListener, private val lots: ArrayList<InvOutLot>, private val valConvert: Float) : RecyclerView.Adapter<InvMoveInventoryBalanceLotAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_move_inventory_balance_lot))
    }

    override fun getItemCount(): Int = lots.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lot = lots[position]
        holder.itemView.findViewById<TextView>(R.id.tvLotNo).text = lot.productLotNo
        // quantity divided by the unit conversion factor
        holder.itemView.findViewById<TextView>(R.id.tvQty).text = (lot.qtyTotalOK!!/valConvert).toString()
        holder.itemView.findViewById<TextView>(R.id.tvExpireDate).text = lot.expiredDate
        holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = lot.invCode
        // isChose must likewise be non-null, and the white branch resets recycled rows that were
        // previously gray.
        if (lot.isChose!!) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            // The position is captured when the row is bound, so a tap reports the index the row
            // had at its latest bind.
            itemView.setOnClickListener { listener.lotClick(position) }
        }

    }

    interface InvProductLotListener {
        fun lotClick(position: Int)
    }

}
