/*
 * Lists serial-numbered items, showing each serial number and its inventory code, and forwards row
 * taps as positions to the listener. Each row is gray when its item's isChose flag is set and
 * white otherwise, so the highlight follows whatever flags the list holds at bind time.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerial
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class InvMoveInventoryBalanceSerialAdapter(private val context: Context, val lisetener: InvOutProductSerialListener, private var serials: ArrayList<InvOutSerial>, private val valConvert: Float) : RecyclerView.Adapter<InvMoveInventoryBalanceSerialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_out_inventory_balance_serial))
    }

    override fun getItemCount(): Int = serials.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serial = serials[position]
        // Setting a color in both branches keeps a recycled row from carrying over the previous
        // serial's highlight.
        if (serial.isChose) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        holder.itemView.findViewById<TextView>(R.id.tvSerialNo).text = serial.serialNo()
        holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = serial.invCode()
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The whole row is the touch target, and the position is the one from the row's most
         * recent bind.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener { lisetener.serialClick(position) }
        }

    }

    /**
     * The callback receives the tapped row's index within the serials list.
     */
    interface InvOutProductSerialListener {
        fun serialClick(position: Int)
    }

}
