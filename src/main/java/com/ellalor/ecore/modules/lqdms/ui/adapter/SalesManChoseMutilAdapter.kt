/*
 * Shows SysUser entries as rows with name, code and a checkbox for multiple selection, reading
 * straight from the list passed in. Each bind sets the checkbox from the user's isChose flag and
 * sends row clicks to the listener with that row's index. The adapter never changes isChose
 * itself, so the caller updates the flag and notifies the adapter for the tick to change.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class SalesManChoseMutilAdapter (
    private val context: Context,
    val listener: SalesmanChosingListener,
    private val salesmans: ArrayList<SysUser>
) :
    RecyclerView.Adapter<SalesManChoseMutilAdapter.ViewHolder>() {

    /**
     * Receives an index into salesmans, not the SysUser itself, so the handler reads the entry
     * from the list it gave this adapter.
     */
    interface SalesmanChosingListener {
        fun salesmanItemClick(position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesManChoseMutilAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_chosing_saleman_mutil, false))
    }

    override fun getItemCount(): Int {
        return salesmans.size
    }

    override fun onBindViewHolder(holder: SalesManChoseMutilAdapter.ViewHolder, position: Int) {
        val salesman = salesmans[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = salesman.userName
        holder.itemView.findViewById<TextView>(R.id.tvCode).text = salesman.userCode
        // Set on every bind because rows are recycled; without it a reused view would keep the
        // previous row's tick.
        holder.itemView.findViewById<CheckBox>(R.id.cbSelectAdd).isChecked = salesman.isChose
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The position is fixed when the row is bound, so a row bound at index 3 reports 3 until
         * it is bound again.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.salesmanItemClick(position)
            }
        }
    }
}
