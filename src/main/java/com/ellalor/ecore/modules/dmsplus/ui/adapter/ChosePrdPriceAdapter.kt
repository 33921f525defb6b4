/*
 * Shows a list of ChoseModel entries as rows of names and passes the tapped entry back to the
 * dialog given at construction. The dialog is cast to ChoseListener when the adapter is built, so
 * a dialog that does not implement it throws ClassCastException right there. Each bind fills the
 * row's text and black color, then attaches a click handler carrying that row's model.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel

/**
 * choseModels is read at bind time, so changes to it appear only after the adapter is notified.
 */
class ChosePrdPriceAdapter(private val context: Context,fragment: ChosePrdPriceDialog, val choseModels: ArrayList<ChoseModel>):
    RecyclerView.Adapter<ChosePrdPriceAdapter.ViewHolder>() {
    // The hosting dialog is expected to implement the listener
    private var choseListener:ChosePrdPriceAdapter.ChoseListener =fragment as ChoseListener

    interface ChoseListener{
        fun choseClick(choseModel: ChoseModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_chose,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return choseModels.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cm = choseModels[position]
        holder.itemView.findViewById<TextView>(R.id.tvChose).text = cm.name
        // Black is set on every bind, so any other color on a recycled row is overwritten.
        holder.itemView.findViewById<TextView>(R.id.tvChose).setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        holder.bindClick(cm)
    }

    inner  class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        /**
         * The handler is reattached on each bind so a recycled holder reports the model it now
         * shows.
         */
        fun bindClick(choseModel: ChoseModel){
            itemView.setOnClickListener {
                choseListener.choseClick(choseModel)
            }
        }
    }
}
