/*
 * Shows a list of tickets as rows filled with each ticket's title, name, status, update time and
 * deadline, and reports a row tap to a TicketLinkListener as that row's index. RecyclerView calls
 * onCreateViewHolder to make a row view and onBindViewHolder to fill it. Binding also picks a
 * background colour for the status label from the status text, then attaches the click handler
 * through ViewHolder.bindClick.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.utils.inflate

import java.util.Locale

class TicketRelatedAdapter(private var tickets: List<Ticket>,
                           private var listener: TicketLinkListener) : RecyclerView.Adapter<TicketRelatedAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_ticket_related))
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ticket = tickets[position]
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = ticket.title()
        holder.itemView.findViewById<TextView>(R.id.tvName).text = ticket.name()
        holder.itemView.findViewById<TextView>(R.id.tvStatus).text = ticket.status()
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = ticket.updated()
        holder.itemView.findViewById<TextView>(R.id.tvDeadlineTime).text = ticket.deadline()

        // Status is compared after lowercasing with the device locale, so "Solved" and "SOLVED"
        // both take the solved colour. A null status, or any value other than the five listed,
        // matches no branch, and no background is set here.
        if(ticket.status()?.lowercase(Locale.getDefault()) ==  "solved") {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorSolved)
        }
        else if (ticket.status()?.lowercase(Locale.getDefault()) == "open"){
            holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorOpen)
        }
        else if (ticket.status()?.lowercase(Locale.getDefault()) == "processing"){
            holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorProcessing)
        }
        else if (ticket.status()?.lowercase(Locale.getDefault()) == "closed"){
            holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorClosed)
        }
        else if (ticket.status()?.lowercase(Locale.getDefault()) == "canceled"){
            holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorCancelled)
        }
        // The click handler captures position as it was at bind time, so the listener receives
        // that index into tickets; for example, tapping the third row reports 2.
        holder.bindClick(listener, position)

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(listener: TicketLinkListener, position: Int) {
            itemView.setOnClickListener {
                listener.ticketLinkItemClick(position)
            }
        }
    }
    interface TicketLinkListener {
        fun ticketLinkItemClick(position: Int)
    }
}
