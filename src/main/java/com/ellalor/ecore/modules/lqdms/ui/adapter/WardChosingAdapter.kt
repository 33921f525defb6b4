/*
 * Lists Ward entries by ward name from the list passed in and reports a tapped row's index to
 * WardChosingListener. Rows use the item_lqdms_provice_chose layout, and only its tvName is
 * filled.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Ward
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class WardChosingAdapter (
    private val context: Context,
    val listener: WardChosingListener,
    private val wards: ArrayList<Ward>
) :
    RecyclerView.Adapter<WardChosingAdapter.ViewHolder>() {

    /**
     * Called with an index into wards; the caller maps it back to a Ward in its own list.
     */
    interface WardChosingListener {
        fun wardItemClick(position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WardChosingAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_provice_chose, false))
    }

    override fun getItemCount(): Int {
        return wards.size
    }

    override fun onBindViewHolder(holder: WardChosingAdapter.ViewHolder, position: Int) {
        val ward = wards[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = ward.wardName
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * Setting a new listener on each bind drops the one from the row's earlier use, so each
         * recycled view reports the index from its latest bind.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.wardItemClick(position)
            }
        }
    }
}
