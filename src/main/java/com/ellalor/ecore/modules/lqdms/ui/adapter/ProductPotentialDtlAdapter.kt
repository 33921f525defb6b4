/*
 * Shows a read-only list of CustomerPotentialDtl entries, each row giving a product name and
 * product code. No listener is taken and no click handling is set, so rows only display data, and
 * the ViewHolder adds nothing beyond the base RecyclerView.ViewHolder.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialDtl
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class ProductPotentialDtlAdapter(private val context: Context,
                         private var potentialDtls: ArrayList<CustomerPotentialDtl>): RecyclerView.Adapter<ProductPotentialDtlAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPotentialDtlAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_product_potential, false))
    }

    override fun getItemCount(): Int {
        return potentialDtls.size
    }

    /**
     * Rows are bound only from the list entry at the given position, so changes to potentialDtls
     * appear only after the adapter is notified.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var potentialDtl = potentialDtls[position]
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = potentialDtl.productName
        holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = potentialDtl.productCode
    }


    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
    }
}
