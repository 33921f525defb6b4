/*
 * Shows ChoseType entries as rows, each with a name and a checkbox that mirrors the entry's
 * isChose flag. A tap on a row goes to InvoiceOutListener as that row's index. The adapter keeps
 * no selection state of its own: for a checkbox to change, the listener must update the entries
 * and notify the adapter.
 */
package com.ellalor.ecore.modules.qinvoice.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qinvoice.mvp.model.ChoseType
import com.ellalor.ecore.utils.inflate

class InvoiceTypeAdapter(
    private val listener: InvoiceOutListener,
    private val types: ArrayList<ChoseType>
) :
    RecyclerView.Adapter<InvoiceTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_chose_type_invoice))
    }

    override fun getItemCount(): Int = types.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = types[position]
        // Set Name
        holder.itemView.findViewById<TextView>(R.id.tvName).text = type.name
        // Set on every bind so that a recycled row never keeps another entry's check state.
        holder.itemView.findViewById<CheckBox>(R.id.cbSelectAdd).isChecked = type.isChose
        // Set Click
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindClick(position: Int) {
            // Reports the position from the last bind, which is an index into types.
            itemView.setOnClickListener { listener.couponClick(position) }
        }
    }

    /**
     * Interact activity
     */
    interface InvoiceOutListener {
        fun couponClick(position: Int)
    }
}
