/*
 * Lists the products on a ticket, one row per TicketProduct, showing its product id, title and
 * quantity; the list is read by index and not changed here.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketProduct
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class TicketProductAdapter(private val products:ArrayList<TicketProduct>): RecyclerView.Adapter<TicketProductAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketProductAdapter.ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_ticket_product))

    override fun getItemCount(): Int = products.size

    /**
     * qty() goes through toString() so the count is set as text, e.g. a quantity of 3 shows "3".
     */
    override fun onBindViewHolder(holder: TicketProductAdapter.ViewHolder, position: Int) {
        val product = products[position]
        holder.itemView.findViewById<TextView>(R.id.tvPartCode).text = product.productId()
        holder.itemView.findViewById<TextView>(R.id.tvPartName).text = product.title()
        holder.itemView.findViewById<TextView>(R.id.tvAmount).text = product.qty().toString()
    }

}
