/*
 * Lists ChoseModel names in inventory-style rows and forwards a tapped row's model to the
 * ChoseListener passed in. Unlike the dialog-bound variant, the listener is a public var.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel

class ChoseTypeOrderAdapter(
    private val context: Context,
    var choseListener: ChoseListener,
    private val types: ArrayList<ChoseModel>
) : RecyclerView.Adapter<ChoseTypeOrderAdapter.ViewHolder>() {
    interface ChoseListener {
        fun choseClick(choseModel: ChoseModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_inventory_chose, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = types[position]
        // Only the name is shown, and no text color is set here.
        holder.itemView.findViewById<TextView>(R.id.tvInventory).text = item.name
        holder.bindClick(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Rebinding replaces the old handler, so a recycled row never reports a model it no longer
         * displays.
         */
        fun bindClick(choseModel: ChoseModel) {
            itemView.setOnClickListener {
                choseListener.choseClick(choseModel)
            }
        }
    }
}
