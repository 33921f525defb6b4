/*
 * Shows a vertical list backed by a ProductIngredientAdapter that is built with no arguments.
 * Nothing in this class passes it items, so the list shows only what the adapter holds by itself.
 * The layout manager is set first, and then the adapter is attached and notified.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus.ui.adapter.ProductIngredientAdapter

class ProductIngredientFragment : BaseFragment() {

    private lateinit var adapter: ProductIngredientAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ingredient_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rvComponentProdutc).layoutManager =
            LinearLayoutManager(getMContext())

        // A new adapter is created every time the view is created, so each one starts fresh and
        // nothing carries over from a previous view.
        adapter = ProductIngredientAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvComponentProdutc).adapter = adapter

        adapter.notifyDataSetChanged()
    }
}
