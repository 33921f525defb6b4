/*
 * Shows a list of tickets in a RecyclerView, where any entry whose id is 0 is drawn as a loading
 * row instead of a ticket card. getItemViewType picks the row kind for each position, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only ticket rows with
 * text and a status color, and wires a click that reports the row position to the TicketListener.
 * The adapter reads the list as given and never changes it.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket

/**
 * listOwnerTicket is the backing list: its size is the item count and its order fixes every
 * position.
 */
class TicketAdapter(private val listOwnerTicket: List<Ticket>, private val listener: TicketListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder reads back to choose a
     * layout.
     */
    companion object {
        private const val VIEW_TICKET = 1
        private const val VIEW_LOADING = 2
    }

    /**
     * Receives the adapter position of a tapped ticket row.
     */
    interface TicketListener {
        fun ticketClick(position: Int)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The position is captured at bind time, so a click reports the position the row had when
         * it was last bound.
         */
        fun bindClick(listener: TicketListener, position: Int) {
            itemView.setOnClickListener {
                listener.ticketClick(position)
            }
        }
    }

    inner class LoadingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Any view type other than VIEW_TICKET gets the loading layout.
         */
        return if (viewType == VIEW_TICKET) ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false)) else LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false))
    }

    override fun getItemCount(): Int {
        return listOwnerTicket.size
    }

    override fun getItemViewType(position: Int): Int {
        // A ticket with id 0 stands for the loading row
        return if (listOwnerTicket[position].id() != 0L) VIEW_TICKET else VIEW_LOADING
    }

    /**
     * Loading rows are not ViewHolder instances, so they get no text and no click.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ticket: Ticket = listOwnerTicket[position]
        if (holder is ViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = ticket.title()
            holder.itemView.findViewById<TextView>(R.id.tvName).text = ticket.name()
            holder.itemView.findViewById<TextView>(R.id.tvTime).text = ticket.updated()
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = ticket.status()

            // The match ignores case, so "Solved" and "SOLVED" both select colorSolved. A status
            // outside the five listed leaves the background unchanged.
            if (ticket.status().toLowerCase() == "solved") {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorSolved)
            } else if (ticket.status().toLowerCase() == "open") {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorOpen)

            } else if (ticket.status().toLowerCase() == "processing") {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorProcessing)

            } else if (ticket.status().toLowerCase() == "closed") {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorClosed)

            } else if (ticket.status().toLowerCase() == "canceled") {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.color.colorCancelled)

            }

            holder.bindClick(listener, position)
        }

    }

}
