/*
 * Lists organisations for selection inside OrgDialog: each row shows the Org's name in black, and
 * a tap passes that Org back through OrgListener. The dialog passed in is cast to OrgListener at
 * construction. It must implement that interface, or construction throws ClassCastException.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.OrgDialog
import kotlinx.android.synthetic.main.item_select_org.view.*

import java.util.ArrayList

class OrgAdapter(private val context: Context, fragment: OrgDialog, private val orgs: ArrayList<Org>) : RecyclerView.Adapter<OrgAdapter.ViewHolder>() {
    private var orgListener: OrgListener? = null

    init {
        // orgListener is assigned only here, so the non-null assertion in the click handler cannot
        // fail once construction succeeds.
        this.orgListener = fragment as OrgListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_org, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = orgs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val org = orgs[position]
        holder.itemView.tvOrg.text = org.name()
        // The text color is reset on each bind, so every row, recycled or new, shows black text.
        holder.itemView.tvOrg.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        // Rebinding on each bind ties a recycled row's click to the Org now at this position.
        holder.bindClick(org)

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindClick(org: Org) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Passes the Org object captured at bind time, not its position, so the
                    // listener needs no access to the list.
                    orgListener!!.orgClick(org)
                }
            })
        }
    }

    interface OrgListener {
        fun orgClick(org: Org)
    }
}
