/*
 * Lists Inv entries for a product that has neither lot nor serial, each row showing only a
 * quantity and an inventory code. The caller's list is read by position at bind time. Taps on the
 * quantity or the remove icon report that position through ProductNoLotSerialListener, which
 * leaves it to the caller to edit the amount or drop the entry.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.Inv
import com.ellalor.ecore.utils.inflate

class InvOutProDetailNoLotSerialAdapter(private val listener: ProductNoLotSerialListener, private val datas: ArrayList<Inv>) : RecyclerView.Adapter<InvOutProDetailNoLotSerialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_out_product_no_serial_no_lot))
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        datas[position].let { itemData ->
            holder.itemView.findViewById<TextView>(R.id.tvQty).text = itemData.qty.toString()
            holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = itemData.invCode
        }
        // This is rebound on every bind, so each recycled row sends the position of the Inv entry
        // it currently displays.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindClick(position: Int) {
            itemView.findViewById<TextView>(R.id.tvQty).setOnClickListener {
                listener.amountClick(position)
            }
            itemView.findViewById<ImageView>(R.id.ivRemove).setOnClickListener {
                listener.removeInvClick(position)
            }
        }
    }

    /**
     * The caller receives indexes into its own datas list, so it must notify the adapter after a
     * removal, or later taps will use stale positions.
     */
    interface ProductNoLotSerialListener {
        fun amountClick(position: Int)
        fun removeInvClick(position: Int)
    }
}
