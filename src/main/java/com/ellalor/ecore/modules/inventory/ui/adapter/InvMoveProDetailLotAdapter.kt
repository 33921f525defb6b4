/*
 * Shows the lots of a move line, each with lot number, quantity, and inbound and outbound
 * inventory codes. Unlike the balance lists, the row itself is not clickable. Instead, the
 * quantity text, the remove icon and the inbound inventory text each report their own event with
 * the row position, and any edits or removal are left to the listener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstLot
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class InvMoveProDetailLotAdapter(val listener: InvMoveProDetailLotListener, private val lots: ArrayList<InvFMoveOrdInstLot>) : RecyclerView.Adapter<InvMoveProDetailLotAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_pro_move_lot))
    }

    override fun getItemCount(): Int = lots.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lot = lots[position]
        holder.itemView.findViewById<TextView>(R.id.tvLotNo).text = lot.productLotNo
        // The quantity is shown as stored, with no conversion factor applied.
        holder.itemView.findViewById<TextView>(R.id.tvQty).text = lot.qty.toString()
        holder.itemView.findViewById<TextView>(R.id.tvInvIn).text = lot.invCodeIn
        // The outbound code is display only; no listener is attached to it.
        holder.itemView.findViewById<TextView>(R.id.tvInvOut).text = lot.invCodeOut

        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Listeners are set again on every bind, replacing those from the view's previous item, so
         * a recycled view reports its current position.
         */
        fun bindClick(position: Int) {
            itemView.findViewById<TextView>(R.id.tvQty).setOnClickListener { listener.qtyClick(position) }
            itemView.findViewById<ImageView>(R.id.ivRemove).setOnClickListener { listener.removeLotClick(position) }
            itemView.findViewById<TextView>(R.id.tvInvIn).setOnClickListener { listener.invInClick(position) }
        }
    }

    /**
     * Each callback gets an index into the lots list; after an edit or removal, the list must be
     * updated and the adapter notified before the rows change.
     */
    interface InvMoveProDetailLotListener {
        fun qtyClick(position: Int)
        fun removeLotClick(position: Int)
        fun invInClick(position: Int)
    }

}
