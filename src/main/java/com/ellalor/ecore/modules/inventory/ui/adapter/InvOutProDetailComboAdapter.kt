/*
 * Shows Bom entries as rows with name and unit, product code, quantity and inventory code, and
 * reports a tap on a row by its index. Each bind fills the row from the entry at that position,
 * then attaches a click handler that passes the same position to the caller's
 * ProDetailComboListener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.Bom
import com.ellalor.ecore.utils.inflate

class InvOutProDetailComboAdapter(private val listener: ProDetailComboListener, private val products: ArrayList<Bom>) : RecyclerView.Adapter<InvOutProDetailComboAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_out_product_detail_combo))
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The name line puts the unit in brackets right after the name, so a name of Bolt with a
        // unit of PCS shows as Bolt(PCS).
        products[position].let { itemData ->
            holder.itemView.findViewById<TextView>(R.id.tvProductName).text = "${itemData.productName()}(${itemData.mp_UnitCode})"
            holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = itemData.productCodeUser()
            holder.itemView.findViewById<TextView>(R.id.tvQty).text = itemData.qtyChange.toString()
            holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = itemData.invCode
        }
        // This runs on every bind, so a recycled row's handler always carries the position of the
        // entry it now shows.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The whole row is the tap target, unlike the other inventory-out adapters, which react
         * only to specific child views.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.productComboClick(position)
            }
        }
    }

    /**
     * The position is an index into the list the caller passed in, because the adapter keeps that
     * same list reference.
     */
    interface ProDetailComboListener {
        fun productComboClick(position: Int)
    }
}
