/*
 * Lists joined conversations in a RecyclerView, setting each row's background by whether it has
 * been answered and forwarding taps to a JoinedListener. The listener starts as the
 * LiveChatJoinedFragment passed to the constructor, so that fragment must implement JoinedListener
 * for the init assignment to compile.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatJoinedFragment

import kotlinx.android.synthetic.main.item_joined.view.*

class JoinedAdapter(fragment: LiveChatJoinedFragment, private val conversations: List<Conversation>) : RecyclerView.Adapter<JoinedAdapter.ViewHolder>() {
    // Public and mutable, so a caller can swap in a different click target after construction.
    var listener: JoinedListener

    interface JoinedListener {
        fun itemClick(conversation: Conversation)
    }

    init {
        listener = fragment
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): JoinedAdapter.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_joined, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: JoinedAdapter.ViewHolder, position: Int) {
        val conversation = conversations[position]
        // The background tells rows with answered() false, which use the incoming style, apart
        // from those with it true, which use the joined style.
        if (!conversation.answered()) {
            viewHolder.itemView.item.setBackgroundResource(R.drawable.bg_item_incoming)
        } else {
            viewHolder.itemView.item.setBackgroundResource(R.drawable.bg_item_joined)
        }

        viewHolder.itemView.tvName.text = conversation.vin()
        viewHolder.itemView.tvDescription.text = conversation.site()
        viewHolder.itemView.tvTime.text = conversation.agents()
        // tvUserMore always shows a plain plus sign, whatever the conversation holds.
        viewHolder.itemView.tvUserMore.text = "+"
        viewHolder.bindClick(conversation)
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(coversation: Conversation) {
            // The click listener sits on the same item view whose background onBindViewHolder
            // sets. It is replaced on each bind, so a recycled row reports its current
            // conversation.
            itemView.item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.itemClick(coversation)
                }
            })
        }
    }
}
