/*
 * Lists group members, and each row shows an avatar loaded through Glide and the member's name,
 * with views reached through Kotlin synthetic properties on the row. Binding ends by passing the
 * member id to the holder's binClick.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionUser
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_group_member.view.*

class GroupMemberAdapter(private val context: Context, private val members: ArrayList<LoadSessionUser>) :
    RecyclerView.Adapter<GroupMemberAdapter.ViewHolder>() {

    // viewType is ignored, so every row inflates the same member layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_group_member))

    override fun getItemCount(): Int = members.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = members[position]
        // The avatar path from image() is appended to a fixed host prefix, and the placeholder
        // drawable shows until the load finishes.
        Glide.with(context)
            .load("https://files.example/${member.image()}")
            .placeholder(R.drawable.vn)
            .into(holder.itemView.ivAvatar)
        holder.itemView.tvUserName.text = member.name()
        holder.binClick(member.id())
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun binClick(id: Long) {

        }
    }

    interface GroupMemberListener {
        fun memberMoreClick(memberId: Long)
    }
}
