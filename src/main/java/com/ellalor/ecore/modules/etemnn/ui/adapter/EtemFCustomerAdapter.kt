/*
 * Binds a list of DmsCustomer records into rows that show the customer name and code, and reports
 * a tapped row to the listener by its index. The list is held by reference, so the owner changes
 * it and then notifies the adapter, and the listener resolves the index against that same list.
 */
package com.ellalor.ecore.modules.etemnn.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_etemf_customer.view.*

class EtemFCustomerAdapter(val listener: EtemFCustomerAdapterListener, private val customers: ArrayList<DmsCustomer>)
    : RecyclerView.Adapter<EtemFCustomerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflartedView = parent.inflate(R.layout.item_etemf_customer, false)
        return ViewHolder(inflartedView)
    }

    override fun getItemCount(): Int {
       return customers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        holder.itemView.tvCustomerName.text = customer.customerName
        holder.itemView.tvCustomerCode.text = customer.customerCode
        // The click handler captures the position at bind time, so the index it reports is the one
        // this row was last bound at.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemCustomerClick(position)
            }
        }
    }

    interface EtemFCustomerAdapterListener {
        fun itemCustomerClick(position: Int)
    }
}
