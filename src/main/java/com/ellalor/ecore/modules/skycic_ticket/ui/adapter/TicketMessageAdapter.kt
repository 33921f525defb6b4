/*
 * Renders a ticket's history as a RecyclerView list, giving each TicketMessage a layout chosen
 * from its act() code. getItemViewType turns act into a view-type constant, onCreateViewHolder
 * inflates one of three layouts for it, and onBindViewHolder fills the matching holder. Message
 * rows nest a TicketFileAdapter for attachments with this adapter as its listener. Its file and
 * image taps come back through dowloadFile and onClick and go to the Listener, along with row
 * clicks and long presses.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketMessage

/**
 * context is used for the nested attachment adapters and their layout managers; messages is read
 * by index and never changed here.
 */
class TicketMessageAdapter(private val context:Context, private val messages: List<TicketMessage>, private val listener:Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TicketFileAdapter.TicketFileListener {
    /**
     * Callbacks to the host: row taps and long presses report the adapter position, and attachment
     * actions report the file URL.
     */
    interface Listener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
        fun downloadFile(url:String)
        fun onClickImg(url:String)
    }

    /**
     * Most view-type codes equal the act() value they come from, while act values 5, 6, 7, 11, 12,
     * 13 and 15 all collapse into CHANGE_TYPE (10).
     */
    companion object {
        const val MESSAGE = 1
        const val NOTE = 2
        const val EMAIL_REPLY = 3
        const val MARK_AS_SPAM = 8
        const val CHANGE_TYPE = 10
        const val DELETE = 18
        const val RESTORE = 19
        const val PURGE = 20
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class ChangeTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // All field-change actions share the change-type layout
    override fun getItemViewType(position: Int): Int {
        /**
         * Example: act() 6 returns CHANGE_TYPE, act() 8 returns MARK_AS_SPAM, and an unlisted
         * value such as 1 or 4 returns MESSAGE.
         */
        return when (messages[position].act()) {
            2 -> NOTE
            3 -> EMAIL_REPLY
            5, 6, 7, 10, 11, 12, 13, 15 -> CHANGE_TYPE
            8 -> MARK_AS_SPAM
            18 -> DELETE
            19 -> RESTORE
            20 -> PURGE
            else -> MESSAGE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only MESSAGE, CHANGE_TYPE and NOTE have their own layouts; EMAIL_REPLY, MARK_AS_SPAM,
        // DELETE, RESTORE and PURGE fall to the else branch and get a MessageViewHolder, so
        // onBindViewHolder binds them as plain messages.
        return when (viewType) {
            MESSAGE -> {
                MessageViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_ticket_agent_send_message,viewGroup,false))
            }
            CHANGE_TYPE -> {
                ChangeTypeViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_ticket_change_type,viewGroup,false))
            }
            NOTE -> {
                NoteViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_agent_send_note,viewGroup,false))
            }
            else -> {
                MessageViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_ticket_agent_send_message,viewGroup,false))
            }
        }
    }

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        if (viewHolder is TicketMessageAdapter.MessageViewHolder) {
            // A new TicketFileAdapter is built on every bind, so a recycled row does not keep the
            // previous message's attachments; with no attachments the list is hidden instead.
            if (message.atts().size > 0) {
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rvFile).visibility = View.VISIBLE
                val adapter = TicketFileAdapter(context, message.atts(), this)
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rvFile).layoutManager = LinearLayoutManager(context)
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rvFile).adapter = adapter
            } else {
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rvFile).visibility = View.GONE
            }
            // The null check reads the ms property but the text comes from ms(); empty text still shows the
            // view, only null hides it.
            if (message.ms != null) {
                viewHolder.itemView.findViewById<TextView>(R.id.tvSentMessage).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<TextView>(R.id.tvSentMessage).text = message.ms()
            } else {
                viewHolder.itemView.findViewById<TextView>(R.id.tvSentMessage).visibility = View.GONE
            }
            // The footer is author and date joined by a comma, e.g. an() "Agent" and date()
            // "10:00" give "Agent, 10:00".
            viewHolder.itemView.findViewById<TextView>(R.id.tvSendMessageTime).text = message.an() + ", " + message.date()
            // position is captured when the row is bound, so the listener gets the index as it was
            // at that bind.
            viewHolder.itemView.setOnClickListener {
                listener.onItemClick(position)
            }
            viewHolder.itemView.setOnLongClickListener {
                listener.onItemLongClick(position)
                // Returning true consumes the long press, so the view does not go on to
                // handle it.
                true
            }
        } else if (viewHolder is TicketMessageAdapter.NoteViewHolder) {
            // Note rows set ms directly with no visibility toggle and have no attachment list.
            viewHolder.itemView.findViewById<TextView>(R.id.tvSentNote).text = message.ms
            viewHolder.itemView.findViewById<TextView>(R.id.tvSendNoteTime).text = message.an() + ", " + message.date()
            viewHolder.itemView.setOnClickListener {
                listener.onItemClick(position)
            }
            viewHolder.itemView.setOnLongClickListener {
                listener.onItemLongClick(position)
                true
            }
        } else if (viewHolder is TicketMessageAdapter.ChangeTypeViewHolder) {
            // Only the act codes mapped to CHANGE_TYPE reach here, and each has a branch; tvAction
            // gets the verb phrase, while the new value comes from dtl() below.
            when (message.act()) {
                5 -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.tvAction).text = "changed the status to"
                }
                6 -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.tvAction).text = "changed the assignee to"
                }
                7 -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.tvAction).text = "changed the priority to"
                }
                10 -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.tvAction).text = "changed the type to"
                }
                11 -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.tvAction).text = "changed the source to"
                }
                12 -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.tvAction).text = "changed the deadline to"
                }
                13 -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.tvAction).text = "changed the type2 to"
                }
                15 -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.tvAction).text = "changed the refcode to"
                }
            }
            viewHolder.itemView.findViewById<TextView>(R.id.tvTypeUserName).text = message.an()
            viewHolder.itemView.findViewById<TextView>(R.id.tvType).text = message.dtl()
            viewHolder.itemView.findViewById<TextView>(R.id.tvTypeChangeTime).text = message.date()
        }
    }

    /**
     * Called by a nested TicketFileAdapter; passes the attachment URL on to the host's
     * downloadFile.
     */
    override fun dowloadFile(url: String) {
        listener.downloadFile(url)
    }

    /**
     * Called by a nested TicketFileAdapter when an attachment is tapped; passes the URL on to
     * onClickImg.
     */
    override fun onClick(url: String) {
        listener.onClickImg(url)
    }
}
