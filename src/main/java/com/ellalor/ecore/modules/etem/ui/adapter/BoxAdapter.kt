/*
 * Shows a list of boxes as rows, each with its box number, a background colour marking whether the
 * box exists, and a delete button. Delete clicks are handed to the listener with that row's box
 * number, so whoever owns the list decides what deleting means.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.Box

class BoxAdapter(private val context: Context, private val qrs: ArrayList<Box>, val listener: BoxListener) :
    RecyclerView.Adapter<BoxAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_export_map_qr, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return qrs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvQr).text = qrs[position].boxNo
        // Only an explicit true highlights the row; false and null both get white, and the else
        // branch is needed because a recycled view would otherwise keep the previous row's colour.
        if (qrs[position].isExist == true) {
            holder.itemView.findViewById<TextView>(R.id.tvQr).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvQr).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
        }
        // The click listener is set again on every bind so a recycled row reports the box it shows
        // now, not the one it showed before.
        holder.bindClick(qrs[position].boxNo)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(boxNo: String) {
            itemView.findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
                listener.deleteBoxClick(boxNo)
            }
        }
    }

    /**
     * Implemented by the owner of the list; BoxCartonAdapter implements it to ask for confirmation
     * before a box is deleted.
     */
    interface BoxListener {
        fun deleteBoxClick(boxNo: String)
    }
}
