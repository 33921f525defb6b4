/*
 * Shows incoming conversations in a RecyclerView, mixing real rows with a loading row. A
 * Conversation whose id() is 0 serves as a loading marker: getItemViewType maps it to
 * VIEW_LOADING, onCreateViewHolder inflates item_loading for it, and onBindViewHolder leaves it
 * unbound. Clicks on real rows go to the listener, which the constructor wires to the fragment
 * when that fragment is a LiveChatIncomingFragment.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatIncomingFragment

import kotlinx.android.synthetic.main.item_incoming.view.*

class InComingAdapter(private val conversations: List<Conversation>, fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Stays null unless the fragment passed in is a LiveChatIncomingFragment or a caller assigns
    // it later.
    var listener: InComingListener? = null
    companion object {
        private const val VIEW_CONVERSATION = 1
        private const val VIEW_LOADING = 2
    }

    init {
        if (fragment is LiveChatIncomingFragment) {
            listener = fragment
        }
    }

    interface InComingListener {
        fun itemClick(conversation: Conversation)
    }

    // For example, a list whose last entry has id 0 shows a loading row at the end, while every
    // other entry gets a conversation row.
    override fun getItemViewType(position: Int): Int {
        return when(conversations[position].id()) {
            0L -> VIEW_LOADING
            else -> VIEW_CONVERSATION
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_CONVERSATION -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_incoming, viewGroup, false)
                ViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_loading, viewGroup, false)
                LoadingViewHolder(v)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val incoming = conversations[position]
        // Only conversation rows get text and a click handler; a LoadingViewHolder is left as it
        // was inflated.
        if (viewHolder is ViewHolder) {
            viewHolder.itemView.tvName.text = incoming.vid()
            viewHolder.itemView.tvDescription.text = incoming.site()
            viewHolder.itemView.tvTime.text = incoming.agents()
            viewHolder.bindClick(incoming)
        }
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(conversation: Conversation) {
            itemView.setOnClickListener {
                listener!!.itemClick(conversation)
            }
        }
    }

    inner class LoadingViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
