/*
 * Shows each INOSBizField of the given list as a row with its bizFieldName in tvName, and sends
 * the tapped row's index to BizFieldChosingListener. The row count follows the list size at each
 * query, and the caller resolves the index against the list it passed in.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.INOSBizField
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

/**
 * Lists business fields by name in the shared province row; a tap reports the row's position.
 */
class BizFieldChoseAdapter(private val context: Context,
                           private val listener: BizFieldChosingListener,
                           private val bizFields: ArrayList<INOSBizField>) : RecyclerView.Adapter<BizFieldChoseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Shares the province row layout; false leaves attaching the inflated row to the
        // RecyclerView.
        return ViewHolder(parent.inflate(R.layout.item_lqdms_provice_chose, false))
    }

    override fun getItemCount(): Int {
        return bizFields.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The view lookup happens on every bind, since the holder stores no reference to tvName.
        holder.itemView.findViewById<TextView>(R.id.tvName).text = bizFields[position].bizFieldName
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            // The click handler is rebound with the current position each time, so the first row
            // reports bizFieldItemClick(0).
            itemView.setOnClickListener { listener.bizFieldItemClick(position) }
        }
    }

    interface BizFieldChosingListener {
        fun bizFieldItemClick(position: Int)
    }
}
