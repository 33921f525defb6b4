/*
 * Lists users by name and reports a tap on one to an AllUserNetworkListener. The check string,
 * fixed at construction, sets one mode for all rows: "0" makes the checkbox the clickable target,
 * and any other value hides it and makes the whole row clickable. Each checkbox's state comes from
 * the user's chekAdd when the row is bound, and the adapter never writes it back.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.User
import kotlinx.android.synthetic.main.item_all_user.view.*

class AllUserNetworkAdapter(private val context: Context, private val users: ArrayList<User>, val listener: AllUserNetworkListener, val check: String) : RecyclerView.Adapter<AllUserNetworkAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllUserNetworkAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_all_user, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: AllUserNetworkAdapter.ViewHolder, position: Int) {
        val user = users[position]
        holder.itemView.tvNameUser.text = user.name
        // check "0" shows the selection checkbox
        if (check == "0") {
            holder.itemView.cbSelectAdd.visibility = View.VISIBLE
        } else {
            holder.itemView.cbSelectAdd.visibility = View.GONE
        }
        // Checked unless chekAdd is non-null and equals 0, so null or 1 shows checked and 0 shows
        // unchecked.
        holder.itemView.cbSelectAdd.isChecked = !(user.chekAdd != null && user.chekAdd == 0)
        holder.bindClick(user)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(user: User) {
            // Each mode sets only one listener, and check never changes, so a recycled row never
            // carries the other mode's listener.
            if (check == "0") {
                itemView.cbSelectAdd.setOnClickListener {
                    listener.itemClick(user)
                }
            } else {
                itemView.setOnClickListener {
                    listener.itemClick(user)
                }
            }
        }
    }

    interface AllUserNetworkListener {
        fun itemClick(user: User)
    }

}
