/*
 * Lists the actions in the current contract's history, copied from the static list held by
 * ContractCreateActivity. The fragment keeps its own copy. It fills the copy when the view is
 * created and replaces it on every resume, so the rows match the shared list whenever the screen
 * comes back.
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
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractHistoryAction
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity
import com.ellalor.ecore.modules.qcontract.ui.adapter.ContractHistoryAdapter

class ContractHistoryFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contract_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds without clearing. onResume follows and clears and refills the copy, so with a
        // shared list of 3 actions the view ends with 3 rows.
        this.histories.addAll(ContractCreateActivity.histories)
        this.adapter = ContractHistoryAdapter(this.context!!,histories)
        requireView().findViewById<RecyclerView>(R.id.rvContractHistory).adapter = this.adapter
        requireView().findViewById<RecyclerView>(R.id.rvContractHistory).layoutManager = LinearLayoutManager(this.activity)
    }

    private lateinit var adapter: ContractHistoryAdapter
    private val histories = ArrayList<ContractHistoryAction>()


    /**
     * adapter is assigned in onViewCreated, which runs before onResume.
     */
    override fun onResume() {
        histories.clear()
        histories.addAll(ContractCreateActivity.histories)
        this.adapter.notifyDataSetChanged()
        super.onResume()
    }
}
