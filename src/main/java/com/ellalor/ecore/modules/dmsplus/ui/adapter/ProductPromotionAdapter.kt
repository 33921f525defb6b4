/*
 * Shows each string of the given list as one row of the item_product_promotion layout, with the
 * text in tvName; the list is used as given and read on every bind.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_product_promotion.view.*

class ProductPromotionAdapter(val list: ArrayList<String>) :
        RecyclerView.Adapter<ProductPromotionAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_product_promotion))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The row reads the list again at bind time, so a change to the list only shows once the
        // adapter is notified.
        holder.itemView.tvName.text = list[position]
    }
}
