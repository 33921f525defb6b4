/*
 * Lists reference-code strings, one per item_inventory_refcode_chose row, and reports taps to
 * RefCodeListener by row index. The caller then reads the chosen string from the same list it
 * passed in.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class InvOutRefCodeAdapter(
    private val context:Context,
    private val listener:RefCodeListener,
    private val refCodes:ArrayList<String>
): RecyclerView.Adapter<InvOutRefCodeAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_refcode_chose, false))
    }

    override fun getItemCount(): Int {
        return refCodes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val refCode = refCodes[position]
        holder.itemView.findViewById<TextView>(R.id.tvRefCode).text = refCode
        // The click listener is set on each bind, so a recycled row reports the position it
        // currently shows.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view){
        fun bindClick(postion:Int){
            itemView.setOnClickListener {
                listener.itemClick(postion)
            }
        }
    }

    interface RefCodeListener{
        fun itemClick(position:Int)
    }
}
