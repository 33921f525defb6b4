/*
 * Lists the serial-numbered items for an inventory-out, one row per InvOutSerial, showing its
 * serial number and invCode and shading chosen serials gray. A row tap passes the serial's list
 * index to serialClick. The adapter only reads isChose, so the owner must change it and notify the
 * adapter before the shading updates.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerial
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_out_inventory_balance_serial.view.*

class InvOutInventoryBalanceSerialAdapter(private val context: Context,
                                          private val valConvert: Float,
                                          internal val lisetener: InvOutProductSerialListener,
                                          private var serials: ArrayList<InvOutSerial>): RecyclerView.Adapter<InvOutInventoryBalanceSerialAdapter.ViewHolder>() {

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            // The click handler is replaced on every bind and passes the position from that bind.
            itemView.setOnClickListener {
                lisetener.serialClick(position)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvOutInventoryBalanceSerialAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_out_inventory_balance_serial))
    }

    override fun getItemCount(): Int {
        return serials.size
    }

    override fun onBindViewHolder(holder: InvOutInventoryBalanceSerialAdapter.ViewHolder, position: Int) {
        val serial = serials[position]
        // The background is set in both cases because recycled row views would otherwise keep the
        // color of an earlier serial.
        if(serial.isChose) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        holder.itemView.tvSerialNo.text = serial.serialNo()
        holder.itemView.tvInvCode.text = serial.invCode()

        holder.bindClick(position)
    }

    interface InvOutProductSerialListener {
        fun serialClick(position: Int)
    }
}
