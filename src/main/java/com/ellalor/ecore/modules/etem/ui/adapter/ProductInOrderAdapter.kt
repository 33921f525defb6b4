/*
 * Displays a read-only list of InventoryOutCover products. Each row shows the product name, the
 * user product code with its unit, the requested quantity qtyInit and the actual quantity qty. No
 * click handling is set up here.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover

class ProductInOrderAdapter(
    private val context: Context,
    private val products: ArrayList<InventoryOutCover>
) : RecyclerView.Adapter<ProductInOrderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_product_in_order, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = product.mp_root_ProductName
        // For product code "P01" and unit "KG" this shows "P01(KG)".
        holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = product.mp_root_ProductCodeUser + "(" + product.unitCode + ")"
        // bind du lieu yc voi thuc xuat
        holder.itemView.findViewById<TextView>(R.id.tvNumberYC).text = product.qtyInit.toString()
        holder.itemView.findViewById<TextView>(R.id.tvNumberAct).text = product.qty.toString()

    }

    /**
     * This holder is a plain nested class, not inner like the other adapters' holders, because it
     * uses no adapter state.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
