/*
 * onCreateViewHolder inflates item_org for each row, and onBindViewHolder writes the
 * organisation's name into tvOrgName and sets the row's click handler. The list is the caller's
 * own and is not copied here, so later changes to it show only after the adapter is notified.
 */
package com.ellalor.ecore.modules.account.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.account.mvp.model.Org
import kotlinx.android.synthetic.main.item_org.view.*

import java.util.ArrayList

/**
 * Lists the user's organisations on the profile screen; a tap hands the organisation to the
 * listener, which switches to it.
 */
class MyOrgAdapter(private val context: Context, private val orgs: ArrayList<Org>, private val listener: OrgListener) : RecyclerView.Adapter<MyOrgAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_org, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = orgs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val org = orgs[position]
        holder.itemView.tvOrgName.text = org.name()
        // Set again on every bind, so a recycled row reports the organisation now at its position.
        holder.itemView.setOnClickListener { listener.orgClick(org) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OrgListener {
        fun orgClick(org: Org)
    }
}
