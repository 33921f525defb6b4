/*
 * Lists the caller's ContractContractRef entries as rows of number, name and date, and passes a
 * tapped row's entry to ContractRelateListener. The list is kept by reference, so its owner must
 * notify the adapter after changing it.
 */
package com.ellalor.ecore.modules.traceinfo.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractContractRef
import com.ellalor.ecore.utils.inflate

/**
 * The contracts related to a contract, by number, name and date; a tap hands the contract to the
 * listener.
 */
class ContractRelateAdapter(private val contracts: ArrayList<ContractContractRef>, val listener: ContractRelateListener) :
    RecyclerView.Adapter<ContractRelateAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_contract_relate, false))
    }

    override fun getItemCount(): Int {
        return contracts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contract = contracts[position]
        // Unlike the file and serial adapters, no null fallback is applied here; the values go to
        // the TextViews as the model holds them.
        holder.itemView.findViewById<TextView>(R.id.tvContractNo).text = contract.ContractNo
        holder.itemView.findViewById<TextView>(R.id.tvContractName).text = contract.ContractName
        // The date string is shown exactly as held, with no time-zone conversion or formatting.
        holder.itemView.findViewById<TextView>(R.id.tvContractDate).text = contract.ContractDateUTC
        holder.itemView.setOnClickListener {
            listener.itemClick(contract)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ContractRelateListener {
        fun itemClick(file: ContractContractRef)
    }
}
