/*
 * Shows each MstContractType in contractTypes as a row of item_inventory_chose and reports the
 * tapped row's object to the dialog passed in. onBindViewHolder writes contractTypeName into
 * tvInventory, then bindClick attaches a click handler that calls choseListener.choseClick with
 * that object.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.mvp.model.response.MstContractType
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog

class ContractTypeAdapter (private val context: Context, fragment: ContractTypeDialog, val contractTypes: ArrayList<MstContractType>) :
        RecyclerView.Adapter<ContractTypeAdapter.ViewHolder>() {
    /**
     * This cast runs when the adapter is built, so the dialog must implement ChoseListener or
     * construction throws ClassCastException.
     */
    private var choseListener: ChoseListener = fragment as ChoseListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractTypeAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inventory_chose, parent, false))
    }

    override fun getItemCount(): Int {
        return contractTypes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contractType = contractTypes[position]
        lateinit var tvInventory: TextView
        with(holder.itemView) {
            tvInventory = findViewById(R.id.tvInventory)
            tvInventory.text = contractType.contractTypeName
        }
        // Binding replaces the click listener each time, so a recycled row reports its current
        // contract type rather than its previous one.
        holder.bindClick(contractType)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(choseModel: MstContractType){
            itemView.setOnClickListener{
                choseListener.choseClick(choseModel)
            }
        }
    }

    interface ChoseListener {
        fun choseClick(choseModel : MstContractType)
    }
}
