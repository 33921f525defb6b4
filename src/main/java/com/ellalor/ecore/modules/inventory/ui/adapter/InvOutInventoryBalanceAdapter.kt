/*
 * Lists inventory balances for an inventory-out, one row per InventoryBalance, with chosen rows
 * shaded gray. Taps go back to the owner by list index: a row tap calls itemClick, and a tap on
 * the out-quantity cell calls qtyClick. The owner keeps the list and its isChose flags, and must
 * notify the adapter before shading changes.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalance
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_out_inventory_balance.view.*

class InvOutInventoryBalanceAdapter(private val context: Context,
                                    private val valConvert: Float,
                                    internal val listener: InventoryBalanceListener,
                                    private val invs: ArrayList<InventoryBalance>): RecyclerView.Adapter<InvOutInventoryBalanceAdapter.ViewHolder>() {
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Both listeners are replaced on every bind, so the index they pass is the position from
         * this holder's latest bind.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
            itemView.tvQtyOut.setOnClickListener {
                listener.qtyClick(position)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvOutInventoryBalanceAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_out_inventory_balance))
    }

    override fun getItemCount(): Int {
        return invs.size
    }

    override fun onBindViewHolder(holder: InvOutInventoryBalanceAdapter.ViewHolder, position: Int) {
        val inv = invs[position]
        holder.itemView.tvInvCode.text = inv.invCode
        // Stock is divided by valConvert as a Float. For example, qtyTotalOk 12 with valConvert 4
        // shows "3.0". A zero valConvert gives Infinity or NaN text, not an exception.
        holder.itemView.tvQtyInv.text = (inv.qtyTotalOk() / valConvert).toString()
        // The out quantity is shown as it is, with no conversion.
        holder.itemView.tvQtyOut.text = (inv.qty()).toString()

        // Both branches set a color because a recycled row view keeps the background from its last
        // bind.
        if(inv.isChose) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }

        holder.bindClick(position)
    }

    interface InventoryBalanceListener {
        fun itemClick(position: Int)
        fun qtyClick(position: Int)
    }
}
