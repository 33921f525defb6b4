/*
 * Lists a contract's attached files, one row per element of files, showing each file's name and
 * description. There is a single row layout and no click handling.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractFileAttach
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_contract_info_attach.view.*

class ContractInfoAttachAdapter(private val files: ArrayList<ContractFileAttach>) : RecyclerView.Adapter<ContractInfoAttachAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_contract_info_attach))
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.itemView.tvFileName.text = file.contractFileName
        holder.itemView.tvDescription.text = file.contractFileDesc
        // The status text is cleared on every bind, so a reused row never shows text it held
        // before.
        holder.itemView.tvStatus.text = ""
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
