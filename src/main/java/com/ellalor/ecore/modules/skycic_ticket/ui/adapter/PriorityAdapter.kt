/*
 * Lists priority choices as ChoseModel rows, reusing the item_user_select layout and its tvUser
 * view to show each model's name in black. A row tap hands the bound ChoseModel to the
 * PriorityListener supplied in the constructor. The adapter keeps no selection state of its own,
 * so highlighting a choice or closing the picker is up to the listener.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.item_user_select.view.*

import java.util.ArrayList

class PriorityAdapter(private val context: Context, private val priorities: ArrayList<ChoseModel>, private val priorityListener: PriorityListener) : RecyclerView.Adapter<PriorityAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against parent without attaching, leaving attachment to RecyclerView so the
        // row's layout params still apply.
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_select, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = priorities.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = priorities[position]
        holder.itemView.tvUser.text = model.name
        holder.itemView.tvUser.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        // Rebinding the click on every bind ties a recycled row to the model it now shows.
        holder.bindClick(model)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindClick(pr: ChoseModel) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Sends the model object rather than its index, so the listener receives the
                    // tapped choice directly.
                    priorityListener.priorityClick(pr)
                }
            })
        }
    }

    interface PriorityListener {
        fun priorityClick(pr: ChoseModel)
    }
}
