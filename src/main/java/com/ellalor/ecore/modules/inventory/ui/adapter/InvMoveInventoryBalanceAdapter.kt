/*
 * Shows inventory balances, one row each with its inventory code and converted quantity, and
 * passes row taps to the listener as positions. The background comes from each entry's isChose
 * flag, so the adapter never changes selection itself; it only reflects the flag when a row is
 * bound.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalance
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class InvMoveInventoryBalanceAdapter(private val context: Context, val listener: InventoryBalanceListener, private val invs: ArrayList<InventoryBalance>, private val valConvert: Float) : RecyclerView.Adapter<InvMoveInventoryBalanceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_in_move_inventory_balance))
    }

    override fun getItemCount(): Int = invs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inv = invs[position]
        holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = inv.invCode
        // quantity divided by the unit conversion factor
        holder.itemView.findViewById<TextView>(R.id.tvQtyInv).text = (inv.qtyTotalOk()/valConvert).toString()
        // Both branches set a color because recycled row views keep the background of the item
        // they showed before.
        if (inv.isChose) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The listener receives the position from this row's most recent bind, and the whole row
         * is the touch target.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener { listener.itemClick(position) }
        }

    }

    interface InventoryBalanceListener {
        fun itemClick(position: Int)
    }

}
