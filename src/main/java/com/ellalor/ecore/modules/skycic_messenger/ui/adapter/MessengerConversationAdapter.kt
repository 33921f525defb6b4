/*
 * Binds each MessengerContact in the given list, in list order, to one conversation row and
 * reports taps to the listener. The adapter holds the caller's own ArrayList rather than a copy,
 * so the caller changes it and then notifies the adapter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_messenger_conversation.view.*

/**
 * Rows of the conversation list: avatar, the partner's name (or the group title), the last
 * message, its time and the unread count, which shows only when above 0.
 */
class MessengerConversationAdapter(
    private val context: Context,
    private val conversations: ArrayList<MessengerContact>,
    private val listener: MessengerConversationListener
) : RecyclerView.Adapter<MessengerConversationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_messenger_conversation))

    override fun getItemCount(): Int = conversations.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = conversations[position]
        // The avatar address is the account host followed by the entry's image path. The
        // placeholder shows while the image loads.
        Glide.with(context)
            .load("https://account.example/" + conversation.image())
            .placeholder(R.drawable.vn)
            .into(holder.itemView.ivAvatar)
        // The title falls back only when the partner's name is exactly empty. For example, a name
        // of "" with a title of "Sales" shows "Sales", while a name made of spaces is still shown.
        holder.itemView.tvTitle.text =
            if (conversation.partnerUser().fullName() != "") conversation.partnerUser().fullName() else conversation.title()
        // The preview uses the same rule: the messages text, or the summary when messages is
        // empty.
        holder.itemView.tvMessage.text = if (conversation.messages() != "") conversation.messages() else conversation.summary()
        holder.itemView.tvTime.text = conversation.time()
        holder.itemView.tvUnread.text = conversation.unreadCount().toString()
        // Visibility is set both ways on every bind because rows are recycled. A count of 3 shows
        // "3", while a count of 0 or below hides the badge.
        holder.itemView.tvUnread.visibility = if (conversation.unreadCount() > 0) View.VISIBLE else View.GONE
        // The lambda captures the entry bound at this moment, so a tap reports the entry this row
        // was last bound to.
        holder.itemView.setOnClickListener { listener.itemMessengerClick(conversation) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface MessengerConversationListener {
        fun itemMessengerClick(conversation: MessengerContact)
    }
}
