/*
 * Shows a list of VisitorInfo entries as item_visit_history rows with one view type. Each row
 * shows the start and end dates, the agents and the message count, read from the entry's accessor
 * methods. The list is held as given, so the row count follows its size, and the views are looked
 * up again on every bind.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.VisitorInfo

class VisitHistoryAdapter (private val context: Context,
                           private val chatHistory: List<VisitorInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_visit_history, parent, false)
        // The inflater uses the context passed to the constructor rather than the parent's
        // context, with attachToRoot false because RecyclerView adds the row itself.
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chatHistory.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = chatHistory[position]
        holder.itemView.findViewById<TextView>(R.id.startTime)
            .setText(info.startdate())
        holder.itemView.findViewById<TextView>(R.id.endTime)
            .setText(info.enddate())
        holder.itemView.findViewById<TextView>(R.id.tvAgent)
            .setText(info.agents())
        holder.itemView.findViewById<TextView>(R.id.tvMsCount)
            .setText(info.mscount().toString())
    }

    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)
}
