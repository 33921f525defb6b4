/*
 * Lists the products of a stock movement order, showing the name, the code tagged by tracking
 * type, the unit, the inbound and outbound codes and the moved quantity. Binding also tidies the
 * code strings on the item itself, so the list the caller holds changes as rows are displayed. A
 * tap anywhere on a row is reported by position to CouponProductListener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdDtl
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_move_product.view.*

class InvMoveProductAdapter(val listener: CouponProductListener, private val products: ArrayList<InvFMoveOrdDtl>) :
        RecyclerView.Adapter<InvMoveProductAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dtl = products[position]

        holder.itemView.tvProductName.text = dtl.mp_ProductName

        val proCodeUser = dtl.mp_ProductCodeUser

        // The lot flag is checked first, so an item with both flags set to "1" is labelled as a
        // lot.
        if (dtl.flagLot() == "1") {
            holder.itemView.tvProductCode.text = "$proCodeUser (Lô)"
        } else if (dtl.flagSerial() == "1") {
            holder.itemView.tvProductCode.text = "$proCodeUser (Serial)"
        } else {
            holder.itemView.tvProductCode.text = proCodeUser
        }


        holder.itemView.tvFlag.text = dtl.unitCode

        // A trailing comma left over from joining codes is stripped before display
        if (!dtl.invCodeIn.isNullOrBlank()) {
            // The blank check above ensures sub is not empty after trim, so lastIndex is valid;
            // for example " A,B, " trims to "A,B," and is shown as "A,B".
            val sub = dtl.invCodeIn!!.trim()

            if (sub[sub.lastIndex] == ',') {
                holder.itemView.tvInvIn.text = sub.substring(0, sub.lastIndex)
                // Writing the result back means the next bind finds no trailing comma; only one
                // comma is removed per bind, so "A,," becomes "A,".
                dtl.invCodeIn = holder.itemView.tvInvIn.text.toString()
            } else {
                holder.itemView.tvInvIn.text = dtl.invCodeIn
            }

        } else {
            holder.itemView.tvInvIn.text = dtl.invCodeIn
        }

        if (!dtl.invCodeOut.isNullOrBlank()) {
            val sub = dtl.invCodeOut!!.trim()

            if (sub[sub.lastIndex] == ',') {
                holder.itemView.tvInvOut.text = sub.substring(0, sub.lastIndex)
                dtl.invCodeOut = holder.itemView.tvInvOut.text.toString()
            } else {
                holder.itemView.tvInvOut.text = dtl.invCodeOut
            }

        } else {
            holder.itemView.tvInvOut.text = dtl.invCodeOut
        }

        holder.itemView.tvNumberMove.text = dtl.qty.toString()


        holder.bindClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_move_product))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        fun bindClick(position: Int) {
            itemView.setOnClickListener { listener.productClick(position) }
        }

    }

    interface CouponProductListener {
        fun productClick(position: Int)
    }
}
