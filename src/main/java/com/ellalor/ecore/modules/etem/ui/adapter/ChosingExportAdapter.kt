/*
 * Lists ExportInfo entries as export id, customer name and a combined warehouse-name and
 * plate-number line. It forwards row taps and delete-button taps to ChoseListener with the entry
 * bound to that row. The adapter never edits the exports list itself, so removals and refreshes
 * depend on the listener's owner.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import kotlinx.android.synthetic.main.item_chose_export.view.*

class ChosingExportAdapter(private val context: Context, var choseListener: ChoseListener, private val exports: ArrayList<ExportInfo>) : RecyclerView.Adapter<ChosingExportAdapter.ViewHolder>() {

    // Inflates with the adapter's own context instead of the parent's.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chose_export, parent, false))

    override fun getItemCount() = exports.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = exports[position]
        holder.itemView.tvExportNo.text = info.exportId
        holder.itemView.tvCustomerName.text = info.customerName
        holder.itemView.tvInvOutNamePlateNo.text = "KHO: ${info.invOutName} | BS: ${info.plateNo}"
        holder.bindClick(info)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both listeners are set again on every bind, so a recycled row reports the entry it
         * currently displays rather than an earlier one.
         */
        fun bindClick(choseModel: ExportInfo) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    choseListener.choseClick(choseModel)
                }
            })
            itemView.btnDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    choseListener.deleteClick(choseModel)
                }
            })
        }
    }

    // Implemented by the screen hosting the list. choseClick fires for a tap anywhere on the row,
    // and deleteClick fires only for its delete button.
    interface ChoseListener {
        fun choseClick(choseModel: ExportInfo)
        fun deleteClick(choseModel: ExportInfo)
    }
}
