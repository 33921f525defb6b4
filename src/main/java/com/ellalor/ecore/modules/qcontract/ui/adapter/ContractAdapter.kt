/*
 * Renders a list of contracts with one row per entry in contracts. Each row shows a status label
 * and background, identifiers, the date and up to two party names. A contract's parties are found
 * by matching contractCode against the separate contractPartys list, and that list is rescanned on
 * every bind. Row taps go to ContractListener.itemClick with the position the row was bound at.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.enums.QContractStatus
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContract
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContractParty
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_contract.view.*

class ContractAdapter(val context: Context, val listener: ContractListener, private val contracts: ArrayList<ContractContract>, private val contractPartys: ArrayList<ContractContractParty>) : RecyclerView.Adapter<ContractAdapter.ViewHolder>() {

    // Inflates item_contract for every row; viewType is ignored because getItemViewType is not
    // overridden, so there is only one row type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_contract))
    }

    override fun getItemCount(): Int {
        return contracts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contract = contracts[position]
        holder.itemView.tvDateContract.text = contract.contractDateUTC
        // PENDING, APPROVED and CANCELED each set their own Vietnamese label and drawable.
        // CONFIRMED is handled below by effStatus instead.
        if(contract.contractStatus == QContractStatus.PENDING.value){
            holder.itemView.tvStatusContract.text = "Bản nháp"
            holder.itemView.tvStatusContract.setBackgroundResource(R.drawable.bg_pending)
        }
        if(contract.contractStatus == QContractStatus.APPROVED.value){
            holder.itemView.tvStatusContract.text = "Đã duyệt"
            holder.itemView.tvStatusContract.setBackgroundResource(R.drawable.bg_approve)
        }
        if(contract.contractStatus == QContractStatus.CANCELED.value){
            holder.itemView.tvStatusContract.text = "Hủy"
            holder.itemView.tvStatusContract.setBackgroundResource(R.drawable.bg_cancel)
        }
        // A CONFIRMED contract is labeled only when effStatus is PROCESSING or FINISHED; any other
        // effStatus sets no label in this block.
        if(contract.contractStatus == QContractStatus.CONFIRMED.value){
            if(contract.effStatus == QContractStatus.PROCESSING.value){
                holder.itemView.tvStatusContract.text = "Đang thực hiện"
                holder.itemView.tvStatusContract.setBackgroundResource(R.drawable.bg_processing)
            }
            if(contract.effStatus == QContractStatus.FINISHED.value){
                holder.itemView.tvStatusContract.text = "Kết thúc"
                holder.itemView.tvStatusContract.setBackgroundResource(R.drawable.bg_finish)
            }
        }

        holder.itemView.tvContractNo.text = contract.contractNo
        holder.itemView.tvContractCode.text = contract.contractCode
        holder.itemView.tvContractName.text = contract.contractName
        holder.itemView.tvDateContract.text = contract.contractDateUTC

        // Keeps the parties whose contractCode equals this contract's, in their contractPartys
        // order. For example, parties coded X, Y, X give two matches for contract X.
        var partyContractContractParty = arrayListOf<ContractContractParty>()

        for(party in contractPartys){
            if(party.contractCode == contract.contractCode){
                partyContractContractParty.add(party)
            }
        }

        // Two or more matches show the first as party A and the second as party B, and any further
        // matches are not shown. One match shows only A. No match shows A's prefix with an empty
        // name. Both branches set B's visibility, so a recycled row never keeps the state of the
        // row it last showed.
        if(partyContractContractParty.size > 1){
            holder.itemView.tvPartnerA.text = "Bên A: ${partyContractContractParty[0].customerName}"
            holder.itemView.tvPartnerB.text = "Bên B: ${partyContractContractParty[1].customerName}"
            holder.itemView.tvPartnerB.visibility = View.VISIBLE
        }else{
            holder.itemView.tvPartnerA.text = "Bên A: ${partyContractContractParty.firstOrNull()?.customerName.orEmpty()}"
            holder.itemView.tvPartnerB.visibility = View.GONE
        }

        // The listener is set again on each bind, so a tap reports the position this holder was
        // most recently bound to.
        holder.bindClick(position)
    }

    // Declared inner so that bindClick can reach the adapter's listener.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bindClick(position: Int){
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }

    // Implemented by the host screen to handle row taps; the position given indexes into
    // contracts.
    interface ContractListener{
        fun itemClick(position: Int)
    }
}
