/*
 * Lists the product lots for an inventory-out, one row per InvOutLot, with chosen lots shaded
 * gray. Each row shows the lot number, converted quantity, expiry date and invCode. A row tap
 * passes the lot's list index to lotClick. The owner holds the lots and their isChose flags.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLot
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_out_inventory_balance_lot.view.*

class InvOutInventoryBalanceLotAdapter(private val context: Context,
                                       private val valConvert: Float,
                                       internal val listener: InvProductLotListener,
                                       private val lots: ArrayList<InvOutLot>): RecyclerView.Adapter<InvOutInventoryBalanceLotAdapter.ViewHolder>() {

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            // Set on each bind, so the index passed is the holder's latest bound position.
            itemView.setOnClickListener {
                listener.lotClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvOutInventoryBalanceLotAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_out_inventory_balance_lot))
    }

    override fun getItemCount(): Int {
        return lots.size
    }

    override fun onBindViewHolder(holder: InvOutInventoryBalanceLotAdapter.ViewHolder, position: Int) {
        val lot = lots[position]
        holder.itemView.tvLotNo.text = lot.productLotNo
        // qtyTotalOK must be non-null, or binding throws a NullPointerException. The value is
        // divided by valConvert; for example, 250 with valConvert 1000 shows "0.25".
        holder.itemView.tvQty.text = (lot.qtyTotalOK!! / valConvert).toString()
        holder.itemView.tvExpireDate.text = lot.expiredDate
        holder.itemView.tvInvCode.text = lot.invCode
        // isChose must also be non-null. Each branch sets the background so a recycled row does
        // not keep a stale shade.
        if(lot.isChose!!) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }

        holder.bindClick(position)
    }

    interface InvProductLotListener {
        fun lotClick(position: Int)
    }
}
