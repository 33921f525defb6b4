/*
 * Lists the caller's ContractFiles as rows of name and description, and passes a tapped row's
 * entry to ContractFileListener. The adapter holds the caller's list itself, not a copy, so
 * whoever changes that list must notify the adapter.
 */
package com.ellalor.ecore.modules.traceinfo.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractFiles
import com.ellalor.ecore.utils.inflate

/**
 * The public files attached to a contract, by name and description; a tap hands the file to the
 * listener.
 */
class ContractFileAdapter(private val files: ArrayList<ContractFiles>, val listener: ContractFileListener) :
    RecyclerView.Adapter<ContractFileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_contract_file, false))
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        // Every bind writes both texts, with null shown as empty, so a recycled row never keeps
        // the previous entry's text.
        holder.itemView.findViewById<TextView>(R.id.tvFileName).text = file.ContractFileName ?: ""
        holder.itemView.findViewById<TextView>(R.id.tvFileDesc).text = file.ContractFileDesc ?: ""
        // The listener is set again on each bind, so it captures the entry now bound here, not the
        // one the row first showed.
        holder.itemView.setOnClickListener {
            listener.itemClick(file)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ContractFileListener {
        fun itemClick(file: ContractFiles)
    }
}
