/*
 * Renders Product rows in the same item_inventory_search_product layout and fields as
 * InvProductAdapter, and forwards taps to InvProductUnitListener by row index. The only difference
 * in binding is the shorter serial suffix.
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

class InvProductUnitAdapter(
    private val listener:InvProductUnitListener,
    private val products: ArrayList<Product>
): RecyclerView.Adapter<InvProductUnitAdapter.ViewHolder>(){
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
        // Lot and serial are tested separately, so both suffixes can appear together, e.g. "P01
        // (lô) (seri)".
        if (product.flagLot()=="1") productCodeUser+= " (lô)"
        if(product.flagSerial()=="1") productCodeUser+= " (seri)"
        holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = productCodeUser
        // The listener is set on every bind, so a recycled holder reports the position of the item
        // it currently shows.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindClick(position: Int){
            itemView.setOnClickListener{
                listener.productClick(position)
            }
        }
    }

    interface InvProductUnitListener{
        fun productClick(position: Int)
    }
}
