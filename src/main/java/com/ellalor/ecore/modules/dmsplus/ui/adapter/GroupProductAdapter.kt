/*
 * Lists ChoseModel entries in a RecyclerView, showing each one's name and id, and reports a tapped
 * row through the ChoseListener passed in. The adapter reads choseModels directly, so the caller
 * owns that list and must notify the adapter after changing it.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.item_group_product.view.*

import java.util.ArrayList

class GroupProductAdapter (private val context: Context,
                           var choseListener: ChoseListener,
                           val choseModels: ArrayList<ChoseModel>
                            ) : RecyclerView.Adapter<GroupProductAdapter.ViewHolder>() {

    /**
     * Inner so the click handler can reach the adapter's choseListener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Runs on every bind and replaces the previous handler, so a recycled view reports the
         * model it now shows.
         */
        fun bindClick(choseModel: ChoseModel){
            itemView.setOnClickListener {
                choseListener.choseClick(choseModel)
            }
        }
    }

    interface ChoseListener {
        fun choseClick(choseModel : ChoseModel)
    }

    override fun getItemCount(): Int {
        return choseModels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_group_product, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choseModel = choseModels[position]
        holder.itemView.tvGroupName.text = choseModel.name
        holder.itemView.tvGroupCode.text = choseModel.id

        holder.bindClick(choseModel)
    }
}
