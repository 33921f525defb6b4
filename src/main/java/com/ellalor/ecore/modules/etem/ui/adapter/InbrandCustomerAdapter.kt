/*
 * Shows a list of customers in a RecyclerView, one row per Customer with name, phone and email,
 * and passes row taps to the InvCustomerListener given to it. The adapter reads the customers list
 * directly, so the caller owns that list and has to notify the adapter after changing it.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.utils.inflate

class InbrandCustomerAdapter(
    private val listener: InvCustomerListener,
    private val customers: ArrayList<Customer>
) : RecyclerView.Adapter<InbrandCustomerAdapter.ViewHolder>() {
    /**
     * Taps come back as an index into customers, not as the Customer itself, so the receiver looks
     * the customer up in the same list.
     */
    interface InvCustomerListener {
        fun customerClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_cutomer_inbrand))
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        holder.itemView.findViewById<TextView>(R.id.tvCusName).text = customer.customerName()
        holder.itemView.findViewById<TextView>(R.id.tvTelephone).text = customer.customerPhoneNo()
        holder.itemView.findViewById<TextView>(R.id.tvEmail).text = customer.customerEmail()

        // The listener is set again on every bind, which replaces the one left from the view's
        // earlier use, so a recycled row reports the position it was last bound to.
        holder.bindClick(position)
    }

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener { listener.customerClick(position) }
        }
    }
}
