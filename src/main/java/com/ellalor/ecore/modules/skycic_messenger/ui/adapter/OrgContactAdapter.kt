/*
 * Shows one row per Org, in list order, with its name. On a tap it passes the org's id and name to
 * the listener instead of the Org object. The list is the caller's own ArrayList, so changes
 * appear after the caller notifies the adapter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_org_contact.view.*

/**
 * One row per organisation; a tap asks for that organisation's contact list.
 */
class OrgContactAdapter(
    private val context: Context,
    private val listener: OrgContactListener,
    private val orgs: ArrayList<Org>
) : RecyclerView.Adapter<OrgContactAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_org_contact))

    override fun getItemCount(): Int = orgs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val org = orgs[position]
        holder.itemView.tvOrgName.text = org.name()
        // The Org is captured at bind time, so a tap reports the org this row was last bound to.
        holder.itemView.setOnClickListener { listener.orgClick(org.id(), org.name()) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OrgContactListener {
        fun orgClick(orgId: Long, orgName: String)
    }
}
