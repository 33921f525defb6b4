/*
 * Lists LstMstNNT entries by their full name in single-text rows and reports a tap as the row's
 * index through InvoiceOutListener. That interface is separate from the one in InvoiceTypeAdapter,
 * even though it has the same name and method.
 */
package com.ellalor.ecore.modules.qinvoice.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qinvoice.mvp.model.LstMstNNT
import com.ellalor.ecore.utils.inflate

class NNTAdapter(
    private val context: Context,
    private val listener: InvoiceOutListener,
    private val nnts: ArrayList<LstMstNNT>
) :
    RecyclerView.Adapter<NNTAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_chose_qinvoice))
    }

    override fun getItemCount(): Int = nnts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nnt = nnts[position]
        // Set Name
        holder.itemView.findViewById<TextView>(R.id.tvChose).text = nnt.NNTFullName ?: ""
        // Set Click
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindClick(position: Int) {
            // Reports the position from the last bind, which is an index into nnts.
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
