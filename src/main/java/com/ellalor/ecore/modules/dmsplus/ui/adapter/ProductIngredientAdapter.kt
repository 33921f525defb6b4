/*
 * Declares a RecyclerView adapter for item_product_component rows, inflated through the project's
 * ViewGroup.inflate extension, that reports zero items and binds nothing.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.utils.inflate

class ProductIngredientAdapter : RecyclerView.Adapter<ProductIngredientAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_product_component))
    }

    /**
     * With a count of 0, RecyclerView never asks this adapter for a view holder or a bind.
     */
    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
