/*
 * Lists the lots chosen for an inventory-out product as rows of lot number, expiry date, quantity
 * and invCodeOutActual. It binds each row from the InventoryOutInstLot at that position and wires
 * two taps per row, one on the quantity and one on the remove icon. Both taps hand that row's
 * position to the caller's InvOutProDetailLotListener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstLot
import com.ellalor.ecore.utils.inflate

class InvOutProDetailLotAdapter(private val listener: InvOutProDetailLotListener, private val lots: ArrayList<InventoryOutInstLot>) : RecyclerView.Adapter<InvOutProDetailLotAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_product_lot))
    }

    override fun getItemCount(): Int {
        return lots.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        lots[position].let { itemData ->
            holder.itemView.findViewById<TextView>(R.id.tvLotNo).text = itemData.productLotNo
            holder.itemView.findViewById<TextView>(R.id.tvExpireDate).text = itemData.expiredDate
            // The quantity is converted to text because the row is a TextView, and tapping this
            // same view triggers qtyClick.
            holder.itemView.findViewById<TextView>(R.id.tvQty).text = itemData.qty.toString()
            holder.itemView.findViewById<TextView>(R.id.tvInvCode).text = itemData.invCodeOutActual
        }
        // The handlers are set after the text, and again on every bind, so a reused row never
        // keeps the position of the lot it showed earlier.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Only the quantity text and the remove icon react to taps here.
         */
        fun bindClick(position: Int) {
            itemView.findViewById<TextView>(R.id.tvQty).setOnClickListener {
                listener.qtyClick(position)
            }
            itemView.findViewById<ImageView>(R.id.ivRemove).setOnClickListener {
                listener.removeLotClick(position)
            }
        }
    }

    /**
     * Each row keeps the position from its last bind, so after changing the list the caller must
     * notify the adapter before new taps can match the right lot.
     */
    interface InvOutProDetailLotListener {
        fun qtyClick(position: Int)
        fun removeLotClick(position: Int)
    }
}
