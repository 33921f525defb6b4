/*
 * Shows each contract party as a card of text fields, one card per list entry, bound in list
 * order. The status string given at construction is the same for every row and decides whether the
 * fields can be edited. ViewHolder only keeps the inflated view, and each bind reaches the fields
 * through synthetic accessors on itemView.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContractParty
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_contract_info_party.view.*

class ContractInfoPartyAdapter(
    private val parties: ArrayList<ContractContractParty> ,
    val status : String
): RecyclerView.Adapter<ContractInfoPartyAdapter.ViewHolder>() {


    // Inflates the row without attaching it to the parent, because RecyclerView attaches the
    // returned view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_contract_info_party, false))
    }


    // The list is read as it stands on each call, so changes to it show only after the adapter is
    // notified.
    override fun getItemCount() = parties.size

    // Every field's text and enabled state is set on every bind, because a recycled holder still
    // carries the values of the row it showed before.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val party = parties[position]
        holder.itemView.tvPartyName.text = party.partyCode

        holder.itemView.edPartyCode.setText(party?.partyCode)
        holder.itemView.edPartyName.setText(party?.customerName)
        holder.itemView.edAddress.setText(party?.customerAddress)
        holder.itemView.edMST.setText(party?.MST)
        holder.itemView.edPhone.setText(party?.customerPhoneNo)
        holder.itemView.edEmail.setText(party?.customerEmail)
        holder.itemView.edWebsite.setText(party?.customerWebsite)
        // The account field gets no value from the party and is emptied on each bind, so text from
        // a recycled row does not carry over.
        holder.itemView.edAccount.setText("")
        holder.itemView.edBank.setText(party?.bankName)
        holder.itemView.edAssignee.setText(party?.representName)
        holder.itemView.edPosition.setText(party?.representPosition)
        // The match is exact and case-sensitive: "PENDING" makes all eleven fields editable, while
        // any other value, such as "pending" or "APPROVED", makes them all read-only.
        if(status == "PENDING"){
            holder.itemView.edPartyCode.isEnabled = true
            holder.itemView.edPartyName.isEnabled = true
            holder.itemView.edAddress.isEnabled = true
            holder.itemView.edMST.isEnabled = true
            holder.itemView.edPhone.isEnabled = true
            holder.itemView.edEmail.isEnabled = true
            holder.itemView.edWebsite.isEnabled = true
            holder.itemView.edAccount.isEnabled = true
            holder.itemView.edBank.isEnabled = true
            holder.itemView.edAssignee.isEnabled = true
            holder.itemView.edPosition.isEnabled = true
        }else{
            holder.itemView.edPartyCode.isEnabled = false
            holder.itemView.edPartyName.isEnabled = false
            holder.itemView.edAddress.isEnabled = false
            holder.itemView.edMST.isEnabled = false
            holder.itemView.edPhone.isEnabled = false
            holder.itemView.edEmail.isEnabled = false
            holder.itemView.edWebsite.isEnabled = false
            holder.itemView.edAccount.isEnabled = false
            holder.itemView.edBank.isEnabled = false
            holder.itemView.edAssignee.isEnabled = false
            holder.itemView.edPosition.isEnabled = false
        }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
