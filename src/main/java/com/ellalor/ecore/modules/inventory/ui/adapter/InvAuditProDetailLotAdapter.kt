/*
 * Shows the lots recorded for one audited product, with one item_inventory_product_lot row per lot
 * giving its lot number, expiry date, actual quantity and actual inventory code. Taps on the
 * quantity and on the code are sent to ProDetailLotListener with the row position, and the caller
 * handles the editing.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFInvAuditInstLot
import com.ellalor.ecore.utils.inflate

class InvAuditProDetailLotAdapter(private val listener: ProDetailLotListener, private val lots: ArrayList<LstInvFInvAuditInstLot>) :
    RecyclerView.Adapter<InvAuditProDetailLotAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_product_lot))
    }

    override fun getItemCount(): Int {
        return lots.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val lot = lots[position]
        holder.itemView.findViewById<TextView>(R.id.tvLotNo).text = lot.productLotNo
        holder.itemView.findViewById<TextView>(R.id.tvExpireDate).text = lot.expiredDate
        // qtyActual is shown through toString, so its display follows that type's default
        // formatting.
        holder.itemView.findViewById<TextView>(R.id.tvQty).text = lot.qtyActual.toString()

        holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = lot.invCodeActual

        // The shared row layout has a remove icon that this list always hides, so lots cannot be
        // removed from here.
        holder.itemView.findViewById<ImageView>(R.id.ivRemove).visibility = View.GONE

        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only the quantity and code views get listeners, and tapping any other part of the row
         * does nothing.
         */
        fun bindClick(position: Int) {
            itemView.findViewById<TextView>(R.id.tvQty).setOnClickListener {
                listener.amountLotClick(position)
            }

            itemView.findViewById<TextView>(R.id.tvInvCode).setOnClickListener {
                listener.invLotClick(position)
            }

        }
    }

    interface ProDetailLotListener {
        fun amountLotClick(position: Int)

        fun invLotClick(position: Int)
    }
}
