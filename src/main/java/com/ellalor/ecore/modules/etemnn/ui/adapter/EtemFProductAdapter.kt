/*
 * Shows DmsProduct entries as rows with the product name and user code, and reports a tap to
 * EtemFProductAdapterListener with the row's index in products. onCreateViewHolder always inflates
 * the same row layout, and onBindViewHolder fills in both texts and then calls bindClick.
 */
package com.ellalor.ecore.modules.etemnn.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class EtemFProductAdapter(
    val listener: EtemFProductAdapterListener,
    private val products: ArrayList<DmsProduct>
) : RecyclerView.Adapter<EtemFProductAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Replaces any earlier click listener, so a recycled row reports the position of its
         * current product.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.itemProductClick(position = position)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = parent.inflate(R.layout.item_etemf_product, false)
        return ViewHolder(
            view
        )
    }

    /**
     * The row count follows the size of products, so the caller must notify the adapter after
     * changing that list.
     */
    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = products[position]

        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = model.productName
        holder.itemView.findViewById<TextView>(R.id.tvProductCodeUser).text = model.productCodeUser

        holder.bindClick(position)
    }

    interface EtemFProductAdapterListener {
        fun itemProductClick(position: Int)
    }

}
