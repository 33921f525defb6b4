/*
 * Backs a list of inventory balances where the list only sets the row count. Each row, inflated
 * from item_inv_out_locate_out, reports its list index through inventoryClick.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalance
import com.ellalor.ecore.utils.inflate

class InvOutLocateOutAdapter(
    internal val listener: InvByProductListener,
    private val invs: ArrayList<InventoryBalance>
): RecyclerView.Adapter<InvOutLocateOutAdapter.ViewHolder>() {

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            // The handler is replaced on each bind, so the index passed is the holder's latest
            // bound position.
            itemView.setOnClickListener {
                listener.inventoryClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_out_locate_out))
    }

    override fun getItemCount(): Int {
        return invs.size
    }

    /**
     * No InventoryBalance field is written to the row here. Binding only attaches the click
     * handler for this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindClick(position)
    }


    interface InvByProductListener {
        fun inventoryClick(position: Int)
    }
}
