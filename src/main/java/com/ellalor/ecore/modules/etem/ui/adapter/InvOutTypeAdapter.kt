/*
 * Lists ChoseModel options by name and hands the tapped option itself to choseListener. Rows are
 * inflated from item_inventory_chose without being attached to the parent. Each bind gives the row
 * a new click listener that carries that row's model.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel

/**
 * choseListener is public and mutable, and the click handler reads it only when a tap happens, so
 * replacing it also redirects taps on rows already on screen.
 */
class InvOutTypeAdapter(
    private val context: Context,
    var choseListener: ChoseListener,
    private val types: ArrayList<ChoseModel>
) : RecyclerView.Adapter<InvOutTypeAdapter.ViewHolder>() {

    interface ChoseListener {
        fun choseClick(choseModel: ChoseModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_inventory_chose, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = types[position]
        holder.itemView.findViewById<TextView>(R.id.tvInventory).text = type.name
        // Binding the model rather than the position means a tap reports the option that row
        // shows.
        holder.bindClick(type)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(choseModel: ChoseModel) {
            itemView.setOnClickListener {
                choseListener.choseClick(choseModel)
            }
        }
    }
}
