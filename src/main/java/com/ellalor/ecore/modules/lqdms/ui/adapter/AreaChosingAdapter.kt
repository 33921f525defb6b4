/*
 * Binds each Area of the given list to a row whose tvName shows its areaName, and forwards row
 * taps as an index into that same list. The adapter reads the list directly, so changes to it show
 * only after the caller notifies the adapter.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Area
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

/**
 * Lists areas by name in the shared province row; a tap reports the row's position, and the
 * caller looks the area up in its own list.
 */
class AreaChosingAdapter(private val context: Context,
                         private val listener: AreaChosingListener,
                         private val areas: ArrayList<Area>) : RecyclerView.Adapter<AreaChosingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Reuses the province row layout and inflates it unattached, so the RecyclerView adds the
        // row itself.
        return ViewHolder(parent.inflate(R.layout.item_lqdms_provice_chose, false))
    }

    override fun getItemCount(): Int {
        return areas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The TextView is looked up by id on every bind, because the holder keeps no view
        // references.
        holder.itemView.findViewById<TextView>(R.id.tvName).text = areas[position].areaName
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            // The listener is replaced on every bind and reports that bind's position; tapping the
            // third row calls areaItemClick(2).
            itemView.setOnClickListener { listener.areaItemClick(position) }
        }
    }

    interface AreaChosingListener {
        fun areaItemClick(position: Int)
    }
}
