/*
 * Shows serial-number rows, each with its serial number and actual inventory code, and reports
 * taps on the remove icon or on the code to a ProductSerialListener by row position. The row
 * itself gets no click handler, so only those two views react to taps.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstSerial
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inventory_product_serial.view.*

class InvInProDetailSerialAdapter(
    val listener: ProductSerialListener,
    private val serials: ArrayList<InventoryInInstSerial>
) : RecyclerView.Adapter<InvInProDetailSerialAdapter.ViewHolder>() {

    interface ProductSerialListener {
        fun removeSerialClick(position: Int)
        fun invSerialClick(position: Int)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_inventory_product_serial))

    override fun getItemCount() = serials.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(serials[position]) {
            holder.itemView.tvSerialNo.text = serialNo
            holder.itemView.tvInvCode.text = invCodeInActual
        }
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The position is fixed when the row is bound, so after the owner removes an item from the
         * list it must notify the adapter for the remaining rows to rebind with their new
         * positions.
         */
        fun bindClick(position: Int) {
            itemView.ivRemove.setOnClickListener {
                listener.removeSerialClick(position)
            }
            itemView.tvInvCode.setOnClickListener {
                listener.invSerialClick(position)
            }
        }
    }
}
