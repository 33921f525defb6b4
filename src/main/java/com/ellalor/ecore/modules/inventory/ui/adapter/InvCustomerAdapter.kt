/*
 * Shows a list of customers as rows with name, phone number and email, read from the Customer
 * accessor methods. A tap on a row is passed to the listener as that row's position in the
 * customers list.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_customer_search.view.*

class InvCustomerAdapter(val listener: InvCustomerListener,
                         private val customers: java.util.ArrayList<Customer>
): RecyclerView.Adapter<InvCustomerAdapter.ViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_customer_search))
    }

    override fun getItemCount(): Int { return customers.size}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        holder.itemView.tvCusName.text = customer.customerName()
        holder.itemView.tvTelephone.text = customer.customerPhoneNo()
        holder.itemView.tvEmail.text = customer.customerEmail()
        // The click listener is replaced on each bind, so a recycled holder reports the position
        // of the customer it now shows rather than the earlier one.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener{
                listener.customerClick(position)
            }
        }
    }

    // The position is the bind-time index into the customers list given to the constructor. The
    // adapter does not turn it into a Customer itself.
    interface InvCustomerListener {
        fun customerClick(position: Int)
    }
}
