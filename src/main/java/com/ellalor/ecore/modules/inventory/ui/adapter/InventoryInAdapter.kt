/*
 * Lists inventory-in records, one row per InventoryIn, showing its number, a time, a status badge,
 * the customer name and a comma-joined list of product names. The product names come from the
 * separate detail list, matched by IF_InvInNo, so both lists must be filled before rows are bound.
 * Row taps and more-action taps are reported by position through InventoryCouponListener, and the
 * caller looks up the item in its own list.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.enums.InventoryStatus
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryIn
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inventory_coupon.view.*
import java.util.ArrayList

class InventoryInAdapter(
    private val listener: InventoryCouponListener,
    private val inventories: ArrayList<InventoryIn>,
    private val inventoryDtls: ArrayList<InventoryInDtl>
) :
    RecyclerView.Adapter<InventoryInAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_coupon))
    }

    override fun getItemCount(): Int {
        return inventories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = inventories[position]
        holder.itemView.tvInvNo.text = item.inventoryInNo()
        // createDTimeUTC is asserted non-null, so a record without it throws here; the value 7 is
        // passed unchanged to TimeUtils.
        holder.itemView.tvCreateTime.text =
            TimeUtils.getStringDateYMDHMS(
                TimeUtils.getMilisecondsByTimeZone(
                    7,
                    item.createDTimeUTC!!
                )
            )

        // Approved rows replace the creation time with the approval time, which must then be
        // non-null; a status outside the three known values gets a NONE label on the cancel
        // background.
        if (item.invInStatus() == InventoryStatus.PENDING.value) {
            holder.itemView.tvInvStatus.text = "CHỜ DUYỆT"
            holder.itemView.tvInvStatus.setBackgroundResource(R.drawable.bg_pending)
        } else if (item.invInStatus() == InventoryStatus.APPROVE.value) {
            holder.itemView.tvInvStatus.text = "ĐÃ DUYỆT"
            holder.itemView.tvInvStatus.setBackgroundResource(R.drawable.bg_approve)

            holder.itemView.tvCreateTime.text =
                TimeUtils.getStringDateYMDHMS(
                    TimeUtils.getMilisecondsByTimeZone(
                        7,
                        item.apprDTimeUTC!!
                    )
                )

        } else if (item.invInStatus() == InventoryStatus.CANCEL.value) {
            holder.itemView.tvInvStatus.text = "HỦY"
            holder.itemView.tvInvStatus.setBackgroundResource(R.drawable.bg_cancel)
        }else{
            holder.itemView.tvInvStatus.text = "NONE"
            holder.itemView.tvInvStatus.setBackgroundResource(R.drawable.bg_cancel)
        }
        holder.itemView.tvCustomerName.text = item.mct_CustomerName

        var productName = ""
        // Scans every detail for each bound row; for names A and B the loop builds "A,B," and the
        // trim and substring below give "A,B". With no match, tvProduct is not set and keeps its
        // previous text.
        for (dtl in inventoryDtls) {
            if (dtl.IF_InvInNo == item.IF_InvInNo) {
                productName += dtl.productName() + ","
            }
        }
        Log.d("INV_CODE", productName)
        if (productName.trim() != "") {
            // drop the trailing comma
            holder.itemView.tvProduct.text = productName.trim().let { it.substring(0, it.lastIndex) }
        }

        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The position is captured at bind time, so the listener gets the index the row had when
         * it was last bound.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.couponClick(position)
            }

            itemView.ivMoreAction.setOnClickListener {
                listener.moreActionClick(position)
            }
        }
    }

    interface InventoryCouponListener {
        fun couponClick(position: Int)
        fun moreActionClick(position: Int)
    }
}
