/*
 * Lists the caller's LstInvInventoryBalanceSerial entries as rows of serial number and product
 * name, and hands a tapped row's entry to ChoseListener.choseClick. The list is kept by reference,
 * so its owner must notify the adapter after changing it.
 */
package com.ellalor.ecore.modules.traceinfo.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstInvInventoryBalanceSerial
import com.ellalor.ecore.utils.inflate

/**
 * The serials one scanned code stands for, by serial number and product; a tap hands the serial to
 * the listener.
 */
class SerialAdapter(private val context: Context, val listener: ChoseListener, private val serials: ArrayList<LstInvInventoryBalanceSerial>) :
    RecyclerView.Adapter<SerialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_serial_chose, false))
    }

    override fun getItemCount(): Int {
        return serials.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serial = serials[position]
        // Both texts are written on every bind, with null shown as empty, so recycled rows show
        // nothing left from the previous serial.
        holder.itemView.findViewById<TextView>(R.id.tvSerialNo).text = serial.SerialNo ?: ""
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = serial.ProductName ?: ""
        // The listener is set again on each bind, so it captures the serial now at this position.
        holder.itemView.setOnClickListener {
            listener.choseClick(serial)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ChoseListener {
        fun choseClick(choseModel: LstInvInventoryBalanceSerial)
    }
}
