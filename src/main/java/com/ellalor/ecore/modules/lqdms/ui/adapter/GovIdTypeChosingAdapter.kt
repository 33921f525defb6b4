/*
 * Lists government ID types by name for the user to choose from. Rows use the shared province
 * layout, and a tap sends only the row index to GovIDTypeChosingListener. The caller must map that
 * index back to its own list.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIDType
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class GovIdTypeChosingAdapter(private val context: Context, private val listener: GovIDTypeChosingListener, private val govIDTypes:ArrayList<GovIDType> ) :
    RecyclerView.Adapter<GovIdTypeChosingAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GovIdTypeChosingAdapter.ViewHolder {
        return ViewHolder(parent.inflate( R.layout.item_lqdms_provice_chose,false))
    }

    override fun getItemCount(): Int {
        return govIDTypes.size
    }

    /**
     * The click handler is set again on every bind, so a reused view always reports the position
     * it now shows.
     */
    override fun onBindViewHolder(holder: GovIdTypeChosingAdapter.ViewHolder, position: Int) {
        val govIDType = govIDTypes[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = govIDType.govIDTypeName
        holder.bindClick(position)

    }

    /**
     * Gets the index of the tapped row.
     */
    interface GovIDTypeChosingListener{
        fun govIDTypeItemClick(position: Int)
    }
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The index is fixed at bind time and only changes when the row is rebound after a notify.
         */
        fun bindClick(position: Int){
            itemView.setOnClickListener {
                listener.govIDTypeItemClick(position)
            }
        }
    }

}
