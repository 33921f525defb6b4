/*
 * Lists MessengerContact entries, showing each partner user's full name next to a remove icon.
 * Tapping the icon reports both the partner's user id and the contact id to MemberAddListener,
 * which decides what removal means, because the adapter itself never changes menbers.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_messenger_group_chat_member_add.view.*

class MemberAddAdapter(
    private val context: Context,
    val listener: MemberAddListener,
    private val menbers: ArrayList<MessengerContact>
) :
    RecyclerView.Adapter<MemberAddAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_messenger_group_chat_member_add))

    override fun getItemCount(): Int = menbers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = menbers[position]

        holder.itemView.tvName.text = member.partnerUser().fullName()
        // The argument order matters: the partner user id comes first and the contact id second,
        // matching removeClick's parameters.
        holder.bindClick(member.partnerUser().id(),member.contactId())
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(userId: Long, id: Long) {
            // Only the remove icon gets a listener, so a tap elsewhere on the row triggers nothing
            // from this adapter.
            itemView.ivRemove.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.removeClick(userId,id)
                }
            })
        }
    }

    interface MemberAddListener {
        fun removeClick(userId: Long,contactId: Long)
    }
}
