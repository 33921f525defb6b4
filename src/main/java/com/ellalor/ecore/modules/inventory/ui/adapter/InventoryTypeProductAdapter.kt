/*
 * Shows product groups as tappable rows using only the group name and hides the code field of the
 * shared search-item layout. Taps send the bound position to InvInventoryListener, which resolves
 * it against types.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.LstMstProductGroup
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_inventory_search.view.*

class InventoryTypeProductAdapter(internal val listener: InvInventoryListener, private val types: ArrayList<LstMstProductGroup>) : RecyclerView.Adapter<InventoryTypeProductAdapter.ViewHolder>() {

    interface InvInventoryListener {
        fun inventoryClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflate(R.layout.item_inv_inventory_search, false))

    override fun getItemCount() = types.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mstProduct = types[position]
        with(holder) {
            itemView.tvInvName.text = mstProduct.productGrpName
            // Hidden on every bind because group rows have no code to show.
            itemView.tvInvCode.visibility = View.GONE
            bindClick(position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindClick(position: Int) {
            // The position is captured at bind time, so the row must be bound again if items move.
            itemView.setOnClickListener { listener.inventoryClick(position) }
        }
    }
}
