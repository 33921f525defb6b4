/*
 * Lists plain status strings for selection and hands the tapped string to a StatusListener. Rows
 * use the item_user_select layout and its tvUser text view. Each bind sets the text, sets its
 * colour to black, and attaches a click handler that passes the bound string itself rather than
 * its index.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R

import java.util.ArrayList

class TicketStatusAdapter(private val context: Context,
                          private val statuses: ArrayList<String>,
                          private val statusListener: StatusListener) :
    RecyclerView.Adapter<TicketStatusAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_select, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return statuses.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val status = statuses[position]
        holder.itemView.findViewById<TextView>(R.id.tvUser).text = status
        holder.itemView.findViewById<TextView>(R.id.tvUser)
            .setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        // Each bind replaces the earlier click listener on the recycled row view, so a tap reports
        // the string bound to that row most recently.
        holder.bindClick(status)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(status: String) {
            itemView.setOnClickListener {
                statusListener.statusClick(status)
            }
        }
    }

    interface StatusListener {
        fun statusClick(status: String)
    }
}
