/*
 * Lists SysUser entries by name and code for picking a salesman, reading straight from the list
 * passed in. Binding a row attaches a click handler that reports that row's index to the listener.
 * The adapter keeps no selection state of its own, so the caller decides what a click means.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class SalesmanChosingAdapter  (
    private val context: Context,
    val listener: SalesmanChosingListener,
    private val salesmans: ArrayList<SysUser>
) :
    RecyclerView.Adapter<SalesmanChosingAdapter.ViewHolder>() {

    /**
     * Gets only the tapped index; the handler looks the user up in the list it supplied.
     */
    interface SalesmanChosingListener {
        fun salesmanItemClick(position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesmanChosingAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_salesman_chosing, false))
    }

    override fun getItemCount(): Int {
        return salesmans.size
    }

    override fun onBindViewHolder(holder: SalesmanChosingAdapter.ViewHolder, position: Int) {
        val salesman = salesmans[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = salesman.userName
        holder.itemView.findViewById<TextView>(R.id.tvCode).text = salesman.userCode
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * Replaces any listener left from an earlier binding of this recycled view, so the
         * reported index is the one from the latest bind.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.salesmanItemClick(position)
            }
        }
    }
}
