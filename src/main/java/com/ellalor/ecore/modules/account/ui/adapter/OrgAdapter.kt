/*
 * The listener is taken from the context at construction. Rows are inflated from item_org, filled
 * with the organisation name and given a click handler that reports that organisation.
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
 * Lists the organisations to sign in to on the welcome screen; the context must implement
 * OrgListener, which receives the tapped organisation.
 */
class OrgAdapter(private val context: Context, private val orgs: ArrayList<Org>) : RecyclerView.Adapter<OrgAdapter.ViewHolder>() {
    /**
     * Fails with ClassCastException in the constructor when the context does not implement this
     * adapter's own OrgListener; implementing MyOrgAdapter.OrgListener is not enough.
     */
    private val orgListener: OrgListener = context as OrgListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_org, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = orgs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val org = orgs[position]
        holder.itemView.tvOrgName.text = org.name()
        // Rebound on each bind, so recycled rows report their current organisation.
        holder.itemView.setOnClickListener { orgListener.orgClick(org) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OrgListener {
        fun orgClick(org: Org)
    }
}
