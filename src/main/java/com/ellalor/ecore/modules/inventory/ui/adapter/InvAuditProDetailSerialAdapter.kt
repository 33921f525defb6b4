/*
 * Shows each audited serial of a product as one row with its serial number and actual location
 * code. A tap on the remove icon or on the location code is reported to the listener as the row's
 * position, with no other data.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFInvAuditInstSerial
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inventory_product_serial.view.*

class InvAuditProDetailSerialAdapter (
    val listener: ProductSerialListener,
    private val serials: ArrayList<LstInvFInvAuditInstSerial>
    ): RecyclerView.Adapter<InvAuditProDetailSerialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_product_serial))
    }

    override fun getItemCount(): Int { return serials.size}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serial = serials[position]
        holder.itemView.tvSerialNo.text = serial.serialNo
        holder.itemView.tvInvCode.text = serial.invCodeActual
        // Click handlers are attached again on every bind, so a recycled holder reports the
        // position it now displays. The index is the one captured at bind time and points into the
        // serials list given to the constructor.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.ivRemove.setOnClickListener{
                listener.removeSerialClick(position)
            }
            itemView.tvInvCode.setOnClickListener{
                listener.invSerialClick(position)
            }
        }

    }

    // Callers get only a row index and must resolve it against the same serials list the adapter
    // was built with.
    interface ProductSerialListener {
        fun removeSerialClick(position: Int)
        fun invSerialClick(position: Int)
    }
}
