/*
 * Lists the products of the current contract in a RecyclerView with vertical spacing between rows.
 * The products are copied from the static details list held by ContractCreateActivity into a list
 * the fragment owns.
 */
package com.ellalor.ecore.modules.qcontract.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractDetail
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity
import com.ellalor.ecore.modules.qcontract.ui.adapter.ContractProductAdapter

class ContractProductFragment : BaseFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_contract_product, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first keeps the rows equal to details when the view is created again for the
        // same fragment instance. The copy is taken only here, so later changes to details appear
        // only after the view is recreated.
        this.products.clear()
        this.products.addAll(ContractCreateActivity.details)
        this.adapter = ContractProductAdapter(this.products)
        requireView().findViewById<RecyclerView>(R.id.rvContactProduct).adapter = this.adapter
        requireView().findViewById<RecyclerView>(R.id.rvContactProduct).layoutManager = LinearLayoutManager(this.activity)
        requireView().findViewById<RecyclerView>(R.id.rvContactProduct).addItemDecoration(VerticalSpaceItemDecoration(16f))
    }


    private lateinit var adapter: ContractProductAdapter

    private val products = ArrayList<ContractDetail>()


}
