/*
 * Shows reference code strings as a tappable list and reports each tap to RefCodeListener by
 * position. Each row fills only tvRefCode from item_inventory_refcode_chose.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.utils.inflate

class OutOrderNoSearchAdapter(
    private val context: Context,
    private val listener: RefCodeListener,
    private val refCodes: ArrayList<String>
) : RecyclerView.Adapter<OutOrderNoSearchAdapter.ViewHolder>() {

    /**
     * The listener gets only an index, so it has to read the code from the same list that was
     * given to the adapter.
     */
    interface RefCodeListener{
        fun itemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_refcode_chose, false))
    }

    override fun getItemCount(): Int {
        return refCodes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val refCode = refCodes[position]
        holder.itemView.findViewById<TextView>(R.id.tvRefCode).text = refCode
        // Setting the listener on every bind replaces the one from the view's earlier use, so a
        // recycled row reports its current position.
        holder.bindClick(position)
    }

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }
}
