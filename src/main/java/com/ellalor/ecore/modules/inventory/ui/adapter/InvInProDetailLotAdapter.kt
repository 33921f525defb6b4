/*
 * Shows lot rows (lot number, expiry date, quantity and actual inventory code) in a RecyclerView
 * and passes taps back to a ProDetailLotListener. The adapter keeps a reference to the list it is
 * given, so the owner edits that list and then notifies the adapter. Each bind reads the row at
 * its position and attaches click handlers that carry that same position.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstLot
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inventory_product_lot.view.*

class InvInProDetailLotAdapter(
    val listener: ProDetailLotListener,
    private val lots: ArrayList<InventoryInInstLot>
) : RecyclerView.Adapter<InvInProDetailLotAdapter.ViewHolder>() {

    // Both callbacks receive the adapter position captured when the row was last bound.
    interface ProDetailLotListener {
        fun itemClick(position: Int)
        fun removeLotClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_inventory_product_lot))

    override fun getItemCount() = lots.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(lots[position]) {
            holder.itemView.tvLotNo.text = productLotNo
            holder.itemView.tvExpireDate.text = expiredDate
            holder.itemView.tvQty.text = qty.toString()
            holder.itemView.tvInvCode.text = invCodeInActual
        }
        // Handlers are reset on every bind, so a recycled holder reports the position of the row
        // it now shows rather than its earlier one.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.ivRemove.setOnClickListener {
                listener.removeLotClick(position)
            }
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }
}
