/*
 * Lists sites inside a WebSiteDialog and reports the tapped Site back to that dialog. The dialog
 * is passed in only to be cast to WebSiteListener when the adapter is built. Rows use the
 * item_web_select layout, where tvWeb shows each site's name in black, and a click passes the
 * whole Site object.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog

import java.util.ArrayList

class WebSiteAdapter(private val context: Context,
                     fragment: WebSiteDialog,
                     private val websites: ArrayList<Site>) :
    RecyclerView.Adapter<WebSiteAdapter.ViewHolder>() {
    /**
     * The dialog must implement WebSiteListener; if it does not, this cast throws
     * ClassCastException when the adapter is constructed rather than on the first click.
     */
    private var websiteListener: WebSiteListener = fragment as WebSiteListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_web_select, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return websites.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = websites[position]
        holder.itemView.findViewById<TextView>(R.id.tvWeb).text = site.name()
        holder.itemView.findViewById<TextView>(R.id.tvWeb)
            .setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        holder.bindClick(site)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(site: Site) {
            itemView.setOnClickListener {
                // The listener gets the Site captured when the row was last bound, not a position,
                // so the caller needs no index lookup into websites.
                websiteListener.websiteClick(site)
            }
        }
    }

    interface WebSiteListener {
        fun websiteClick(site: Site)
    }
}
