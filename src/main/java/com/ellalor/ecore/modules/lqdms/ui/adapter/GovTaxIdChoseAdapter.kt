/*
 * Lists tax ID entries by govTaxName in the shared province row layout. A tap sends the row index
 * to GovTaxIdChosingListener, which must look the entry up in the list it passed in.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxID
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class GovTaxIdChoseAdapter(private val context: Context, private val listener: GovTaxIdChosingListener, private val govTaxs:ArrayList<GovTaxID> ) :
    RecyclerView.Adapter<GovTaxIdChoseAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GovTaxIdChoseAdapter.ViewHolder {
        return ViewHolder(parent.inflate( R.layout.item_lqdms_provice_chose,false))
    }

    override fun getItemCount(): Int {
        return govTaxs.size
    }

    /**
     * The click handler is set again on each bind, so a recycled view reports the row it now
     * shows.
     */
    override fun onBindViewHolder(holder: GovTaxIdChoseAdapter.ViewHolder, position: Int) {
        val govTaxID = govTaxs[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = govTaxID.govTaxName
        holder.bindClick(position)

    }

    /**
     * Gets the index of the tapped row.
     */
    interface GovTaxIdChosingListener{
        fun govTaxIdItemClick(position: Int)
    }
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The index is fixed when the row is bound. If the list changes without a notify, taps
         * report an out-of-date index.
         */
        fun bindClick(position: Int){
            itemView.setOnClickListener {
                listener.govTaxIdItemClick(position)
            }
        }
    }

}
