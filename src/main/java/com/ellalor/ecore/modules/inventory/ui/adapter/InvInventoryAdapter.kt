/*
 * Lists Inventory records in a RecyclerView, showing each one's name and code from invName() and
 * invCode(). Tapping a row passes its bind-time index to InvInventoryListener, and the caller uses
 * that index to find the item in its own list.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.utils.inflate

class InvInventoryAdapter(
    private val listener: InvInventoryListener,
    private val inventories: ArrayList<Inventory>
) : RecyclerView.Adapter<InvInventoryAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_inventory_search))
    }

    override fun getItemCount(): Int = inventories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inventory = inventories[position]
        holder.itemView.findViewById<TextView>(R.id.tvInvName).text = inventory.invName()
        holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = inventory.invCode()
        holder. bindClick(position)
    }

    /**
     * Inner so the click handler can reach the adapter's listener. The listener is set again on
     * every bind, replacing the one from the row's previous position.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.inventoryClick(position)
            }
        }
    }

    interface InvInventoryListener {
        fun inventoryClick(position: Int)
    }
}
