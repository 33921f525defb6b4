/*
 * Binds MessengerContact entries to selectable rows of a RecyclerView, with a Glide avatar, the
 * title, a summary, an online dot and a checkbox. Each bind draws the box from the contact's
 * check() value, while a tap on the row or on the box goes to ContactAddListener and ticks the box
 * at once. The list is the caller's ArrayList, so changes to it need notifyDataSetChanged.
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

import kotlinx.android.synthetic.main.item_messenger_contact_add.view.*

class ContactAddAdapter(private val context: Context,
                        val listener: ContactAddListener,
                        private val contacts: ArrayList<MessengerContact>
) : RecyclerView.Adapter<ContactAddAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_messenger_contact_add))
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contacts[position]
        Glide.with(context)
                .load("https://account.example/" + contact.image())
                .placeholder(R.drawable.vn)
                .into(holder.itemView.ivAvatar)
        holder.itemView.tvUserName.text = contact.title()
        // The summary is shown as returned, without the stringCheckNull step that ContactAdapter
        // applies.
        holder.itemView.tvDescription.text = contact.summary()

        // Any status other than the exact ONLINE name, null included, shows the offline dot.
        if (contact.partnerUser().onlineStatus() == UserOnlineStatuses.ONLINE.name) {
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_online)
        } else {
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_offline)
        }

        // Comparing with true turns a null check() into an unticked box.
        holder.itemView.cbSelectAdd.isChecked = contact.check() == true
        holder.bindClick(contact)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Neither handler unticks the box. On a later bind the box is drawn again from check(), so
         * what the listener does to that value decides whether the tick stays.
         */
        fun bindClick(contact: MessengerContact) {
            itemView.setOnClickListener {
                listener.contactClick(contact)
                itemView.cbSelectAdd.isChecked = true
            }
            // A tap on the box first toggles it and is then forced back to ticked, so a second tap
            // cannot untick it here.
            itemView.cbSelectAdd.setOnClickListener {
                listener.contactClick(contact)
                itemView.cbSelectAdd.isChecked = true
            }
        }
    }

    interface ContactAddListener {
        fun contactClick(contact: MessengerContact)
    }
}
