/*
 * Binds MessengerContact entries to rows of a RecyclerView, with a Glide avatar, the title, a
 * summary and an online or offline dot. The list is the caller's own ArrayList, so the caller must
 * call notifyDataSetChanged after changing it. Row taps go back through ContactListener.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.enums.UserOnlineStatuses
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.stringCheckNull

import kotlinx.android.synthetic.main.item_messager_contact.view.*

import kotlin.KotlinNullPointerException

class ContactAdapter(private val context: Context,
                     val listener: ContactListener,
                     private val contacts: ArrayList<MessengerContact>
) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_messager_contact))
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contacts[position]
        // The path from contact.image() is added to a fixed base address, and the placeholder
        // drawable shows until the image has loaded.
        Glide.with(context)
                .load("https://account.example/" + contact.image())
                .placeholder(R.drawable.vn)
                .into(holder.itemView.ivAvatar)
        holder.itemView.tvUserName.text = contact.title()
        holder.itemView.tvDescription.text = contact.summary().stringCheckNull()
        try {
            // Only the exact name of UserOnlineStatuses.ONLINE counts as online; any other string,
            // null included, gets the offline dot.
            if (contact.partnerUser().onlineStatus() == UserOnlineStatuses.ONLINE.name) {
                holder.itemView.tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_online)
            } else {
                holder.itemView.tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_offline)
            }
        } catch (e: KotlinNullPointerException) {
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_online)
        }

        // The listener is set again on each bind, since a recycled holder must report the contact
        // it shows now and not the one it showed before.
        holder.bindClick(contact)


    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(contact: MessengerContact) {
            itemView.setOnClickListener {
                listener.contactClick(contact)
            }
        }
    }

    interface ContactListener {
        fun contactClick(contact: MessengerContact)
    }
}
