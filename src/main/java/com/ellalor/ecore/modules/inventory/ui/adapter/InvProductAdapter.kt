/*
 * Shows each Product from the list as a search row with its name, unit code and user-facing code,
 * and passes the tapped row's index to InventoryProductListener. The caller holds the same list by
 * reference, so it must notify the adapter after any change to it.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class InvProductAdapter(
    private val listener: InventoryProductListener,
    private val products: ArrayList<Product>
): RecyclerView.Adapter<InvProductAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_search_product))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = product.productName()
        holder.itemView.findViewById<TextView>(R.id.tvUnitCode).text = product.unitCode
        var productCodeUser = product.productCodeUser
        // The two flags are checked independently, so a product flagged for both lot and serial
        // gets both suffixes, e.g. "P01 (lô) (serial)".
        if (product.flagLot()=="1") productCodeUser+= " (lô)"
        if(product.flagSerial()=="1") productCodeUser+= " (serial)"
        holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = productCodeUser
        // The click is bound again on every bind, so the reported index matches the item the
        // recycled row now shows.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindClick(position: Int){
            itemView.setOnClickListener{
                listener.productClick(position)
            }
        }
    }

    interface InventoryProductListener{
        fun productClick(position: Int)
    }
}
