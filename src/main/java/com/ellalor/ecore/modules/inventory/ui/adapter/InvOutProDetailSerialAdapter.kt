/*
 * Lists the serial numbers picked for an inventory-out product, each row showing serialNo and
 * invCodeOutActual from an InventoryOutInstSerial. The only action on a row is removal. Tapping
 * its remove icon passes the row's position to the caller's InvOutProDetailSerialListener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstSerial
import com.ellalor.ecore.utils.inflate

class InvOutProDetailSerialAdapter(private val listener: InvOutProDetailSerialListener, private val serials: ArrayList<InventoryOutInstSerial>) : RecyclerView.Adapter<InvOutProDetailSerialAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_product_serial))
    }

    override fun getItemCount(): Int {
        return serials.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // No quantity is shown, unlike in the lot adapter, so a row carries only the serial and
        // its inventory code.
        serials[position].let { itemData ->
            holder.itemView.findViewById<TextView>(R.id.tvSerialNo).text = itemData.serialNo
            holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = itemData.invCodeOutActual
        }
        // This is reattached on every bind, so the remove icon always names the position of the
        // serial the row now shows.
        holder.bindClick(position)

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.findViewById<ImageView>(R.id.ivRemove).setOnClickListener {
                listener.removeSerialClick(position)
            }
        }
    }

    /**
     * The position is an index into the serials list the caller passed in. After removing an
     * entry, the caller must notify the adapter so that rows rebind with their current positions.
     */
    interface InvOutProDetailSerialListener {
        fun removeSerialClick(position: Int)
    }
}
