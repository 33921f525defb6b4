/*
 * Lists districts by name for the user to pick from. Tapping a row sends only its index to
 * DistrictChosingListener, so the caller must look the district up in the same list it gave the
 * adapter.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.District
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

/**
 * Uses the shared province row layout, which has only the name view.
 */
class DistrictChosingAdapter(private val context: Context, private val listener: DistrictChosingListener, private val districts:ArrayList<District> ) :
    RecyclerView.Adapter<DistrictChosingAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistrictChosingAdapter.ViewHolder {
        return ViewHolder(parent.inflate( R.layout.item_lqdms_provice_chose,false))
    }

    override fun getItemCount(): Int {
        return districts.size
    }

    /**
     * The click handler is set again on each bind, so a recycled view reports its current row.
     */
    override fun onBindViewHolder(holder: DistrictChosingAdapter.ViewHolder, position: Int) {
        val district = districts[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = district.districtName
        holder.bindClick(position)

    }

    /**
     * Gets the index of the tapped row.
     */
    interface DistrictChosingListener{
        fun districtItemClick(position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The index is fixed when the row is bound. If the list changes without a notify, taps
         * report the old index.
         */
        fun bindClick(position: Int){
            itemView.setOnClickListener {
                listener.districtItemClick(position)
            }
        }
    }

}
