/*
 * Shows customer groups, each with a name, a code and a checkbox taken from the group's isChose
 * flag. A tap sends only the row index to ChoseListener. The adapter never changes isChose itself,
 * so the checkbox shows a new state only after the caller updates the flag and notifies the
 * adapter. The groups list is public, so the caller can change the same objects it reads.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerGroup
import java.util.ArrayList

/**
 * The context is used to inflate rows and to resolve the name colour.
 */
class GroupChosingAdapter(private val context: Context, val choseListener:ChoseListener,val groups: ArrayList<LQDmsCustomerGroup>):RecyclerView.Adapter<GroupChosingAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupChosingAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_lqdms_chosing_group,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: GroupChosingAdapter.ViewHolder, position: Int) {
        val group = groups[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = group.customerGrpName
        // The colour is set on every bind, so recycled views always show black names.
        holder.itemView.findViewById<TextView>(R.id.tvName).setTextColor(  ContextCompat.getColor(
            context,
            R.color.colorBlack
        ))
        holder.itemView.findViewById<TextView>(R.id.tvCode).text = group.customerGrpCode
        // Only shows the stored flag. Checking the box does not write back to the group.
        holder.itemView.findViewById<CheckBox>(R.id.cbSelectAdd).isChecked = group.isChose
        holder.bindClick(position)
    }

    /**
     * Gets the index of the tapped row. The caller decides how the selection changes.
     */
    interface ChoseListener{
        fun choseClick(position: Int)
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The index is fixed at bind time, so the list must be notified after any change for taps
         * to stay correct.
         */
        fun bindClick(position: Int){
            itemView.setOnClickListener {
                choseListener.choseClick(position)
            }
        }
    }
}
