/*
 * Lists ChoseModel options by name and reports the tapped option to the ChosingDialog passed in.
 * Binding fills the text, forces it black and attaches a click listener tied to that position's
 * model, which replaces any listener left on a recycled row. choseModels is public and is read
 * directly by getItemCount and onBindViewHolder, so changes to it show only after a notify call on
 * this adapter.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.item_chose.view.*

class ChoseAdapter(private val context: Context, fragment: ChosingDialog, val choseModels: ArrayList<ChoseModel>) : RecyclerView.Adapter<ChoseAdapter.ViewHolder>() {
    // Cast once at construction, so a dialog that does not implement ChoseListener fails here with
    // ClassCastException.
    private var choseListener = fragment as ChoseListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_chose, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return choseModels.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choseModel = choseModels[position]
        holder.itemView.tvChose.text = choseModel.name
        holder.itemView.tvChose.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        holder.bindClick(choseModel)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(choseModel: ChoseModel) {
            itemView.setOnClickListener {
                choseListener.choseClick(choseModel)
            }
        }
    }

    interface ChoseListener {
        fun choseClick(choseModel: ChoseModel)
    }
}
