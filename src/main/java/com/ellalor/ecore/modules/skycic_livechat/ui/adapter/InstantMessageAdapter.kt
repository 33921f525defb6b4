/*
 * Lists ShortcutData entries, with each row showing the entry's id and detail text, and reports a
 * tapped entry to the InstantMessageListener given at construction. The listener is a non-null
 * constructor value, so every row's click reaches it.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ShortcutData

import kotlinx.android.synthetic.main.item_instant_message.view.*

class InstantMessageAdapter(private val instantMessages: List<ShortcutData>, val listener: InstantMessageListener) : RecyclerView.Adapter<InstantMessageAdapter.ViewHolder>() {

    interface InstantMessageListener {
        fun itemClick(message: ShortcutData)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InstantMessageAdapter.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_instant_message, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: InstantMessageAdapter.ViewHolder, position: Int) {
        val instantMessage = instantMessages[position]
        // The id is converted with toString so the TextView shows its digits.
        viewHolder.itemView.tvID.text = instantMessage.id.toString()
        viewHolder.itemView.tvInstantMessage.text = instantMessage.detail
        viewHolder.bindClick(instantMessage)
    }

    override fun getItemCount(): Int {
        return instantMessages.size
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A new click listener is set on every bind, replacing the one left from whatever item the
         * recycled view showed before.
         */
        fun bindClick(message: ShortcutData) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.itemClick(message)
                }
            })
        }
    }
}
