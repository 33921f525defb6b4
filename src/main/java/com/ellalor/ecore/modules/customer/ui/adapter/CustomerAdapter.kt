/*
 * Binds a list of customers to item_customer rows, filling code, name, phone and type from each
 * Customer, and reports row taps to a CustomerListener as a list index. The adapter reads the list
 * it was given directly, so a caller that changes that list must notify the adapter.
 */
package com.ellalor.ecore.modules.customer.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.customer.mvp.model.response.Customer
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_customer.view.*
import java.util.ArrayList

class CustomerAdapter(private val customers: ArrayList<Customer>, val listener: CustomerListener) : RecyclerView.Adapter<CustomerAdapter.ViewHolder>() {

    interface CustomerListener {
        fun itemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_customer, false))
    }

    override fun getItemCount(): Int = customers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        holder.itemView.tvMST.text = customer.customerCode()
        holder.itemView.tvCustomerName.text = customer.name()
        holder.itemView.tvPhone.text = customer.contactPhone()
        holder.itemView.tvType2.text = customer.type2Name()
        // The position is captured at bind time, so a tap reports the index from the row's latest
        // bind.
        holder.bindClick(position)
    }

    /**
     * Inner so that the click handler can reach the adapter's listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }
}
