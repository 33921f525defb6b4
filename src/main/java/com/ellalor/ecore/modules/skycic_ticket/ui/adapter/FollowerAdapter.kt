/*
 * Displays a read-only list of followers, one row per User showing only the user's name in
 * tvFollower, with no click handling on the rows.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.User
import kotlinx.android.synthetic.main.item_follower.view.*

import java.util.ArrayList

class FollowerAdapter(private val context: Context, private val follower: ArrayList<User>) : RecyclerView.Adapter<FollowerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates against parent with attachToRoot false, so item_follower's layout params apply
        // while RecyclerView does the attaching.
        val view = LayoutInflater.from(context).inflate(R.layout.item_follower, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = follower.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = follower[position]
        // Rows are reused, so the name is set on every bind to replace whatever the recycled row
        // showed before.
        holder.itemView.tvFollower.text = user.name
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
