/*
 * Lists customers by name and code and reports a tapped row's position to the listener. The
 * listener gets only the position, so it must index the same list this adapter shows.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_dms_customer_search.view.*

class DmsCustomerAdapter(val listener: DmsCustomerListener, private val customers: ArrayList<DmsCustomer>) : RecyclerView.Adapter<DmsCustomerAdapter.ViewHolder>() {

    // This is the callback for row taps, and it receives the adapter position, not the customer.
    interface DmsCustomerListener {
        fun customerClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_dms_customer_search))
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        with(holder.itemView) {
            tvCustomerName.text = customer.customerName
            tvCustomerCode.text = customer.customerCode

            // The click handler captures the position at bind time, so rows must be rebound after
            // the list changes for taps to report current positions.
            holder.bindClick(position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.customerClick(position)
            }
        }
    }
}
