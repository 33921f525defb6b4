/*
 * Lists inventory entries that have no lot or serial, each showing a quantity and an inventory
 * code string. Taps on the quantity, the code and the remove icon go to three separate
 * ProductNoLotSerialListener callbacks. Binding first formats the code for display, then attaches
 * handlers that carry the bound position, so the owning screen decides what each tap does to the
 * shared list.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.Inv
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inventory_in_product_no_serial_no_lot.view.*

class InvInProDetailNoLotSerialAdapter(
    val listener: ProductNoLotSerialListener,
    private val datas: ArrayList<Inv>
) : RecyclerView.Adapter<InvInProDetailNoLotSerialAdapter.ViewHolder>() {

    interface ProductNoLotSerialListener {
        fun amountClick(position: Int)
        fun invClick(position: Int)
        fun removeInvClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_inventory_in_product_no_serial_no_lot))

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(datas[position]) {
            holder.itemView.tvQty.text = qty.toString()
            // An empty code is shown as is; otherwise a code such as " A1,B2, " is trimmed to
            // "A1,B2," and then shown as "A1,B2".
            if (invCode != "") {
                // Drop the trailing comma left from joining the codes
                val trimmedCode = invCode!!.trim()
                if (trimmedCode.endsWith(",")) {
                    holder.itemView.tvInvCode.text = trimmedCode.substring(0, trimmedCode.lastIndex)
                } else {
                    // Without a trailing comma the untrimmed code is shown, so any surrounding
                    // spaces stay.
                    holder.itemView.tvInvCode.text = invCode
                }
            } else {
                holder.itemView.tvInvCode.text = invCode
            }

        }

        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.tvQty.setOnClickListener {
                listener.amountClick(position)
            }

            itemView.tvInvCode.setOnClickListener {
                listener.invClick(position)
            }

            itemView.ivRemove.setOnClickListener {
                listener.removeInvClick(position)
            }
        }
    }
}
