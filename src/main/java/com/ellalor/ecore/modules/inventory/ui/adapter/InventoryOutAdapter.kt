/*
 * Binds outbound inventory coupons to RecyclerView rows, showing number, time, a colored status
 * label, customer name and the product names taken from a separate detail list. The coupon list
 * and the detail list are linked only by iF_InvOutNo, and each bind scans all details for matching
 * rows. Row taps and more-action taps go to InventoryOutListener with the adapter position
 * captured at bind time.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.enums.InventoryStatus
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOut
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutDtl
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import kotlinx.android.synthetic.main.item_inventory_coupon.view.*

class InventoryOutAdapter(private val context: Context, internal val listener: InventoryOutListener, private val inventories: ArrayList<InventoryOut>,
    private val inventoryDtls: ArrayList<InventoryOutDtl>) : RecyclerView.Adapter<InventoryOutAdapter.ViewHolder>() {

    // Holds the stored user time zone setting that is used to convert the UTC timestamps on each
    // bind.
    private var tinyDB: TinyDB = TinyDB(context)
    // Both callbacks receive the position from the most recent bind, which callers use as an index
    // into inventories.
    interface InventoryOutListener {
        fun couponClick(position: Int)
        fun moreActionClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflate(R.layout.item_inventory_coupon, false))

    override fun getItemCount() = inventories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inventoryOut = inventories[position]
        with(holder) {
            itemView.tvInvNo.text = inventoryOut.invOutNo()

            // Read again on every bind, so a changed stored value affects only the rows bound
            // after the change.
            val tz = tinyDB.getInt("USER_TIME_ZONE")
            val createDTimeUTCStr = inventoryOut.createDTimeUTC ?: ""
            // A null or blank creation time leaves tvCreateTime untouched.
            if (createDTimeUTCStr.trim () != "") {
                val itemTime = TimeUtils.getMilisecondsByTimeZone(tz, inventoryOut.createDTimeUTC!!)
                itemView.tvCreateTime.text = TimeUtils.getStringDateYMDHMS(itemTime)
            }

            if(inventoryOut.invOutStatus() == InventoryStatus.PENDING.value){
                itemView.tvInvStatus.text = "CHỜ DUYỆT"
                itemView.tvInvStatus.setBackgroundResource(R.drawable.bg_pending)
            } else if(inventoryOut.invOutStatus() == InventoryStatus.APPROVE.value){
                itemView.tvInvStatus.text = "ĐÃ DUYỆT"
                itemView.tvInvStatus.setBackgroundResource(R.drawable.bg_approve)

                // For approved coupons, a non-blank approval time overwrites the creation time
                // already written to tvCreateTime, so this step must stay after the creation-time
                // step.
                val apprDTimeUTCStr = inventoryOut.apprDTimeUTC ?: ""
                if (apprDTimeUTCStr.trim () != "") {
                    val itemTime = TimeUtils.getMilisecondsByTimeZone(tz, inventoryOut.apprDTimeUTC!!)
                    itemView.tvCreateTime.text = TimeUtils.getStringDateYMDHMS(itemTime)
                }

            } else if(inventoryOut.invOutStatus() == InventoryStatus.CANCEL.value){
                itemView.tvInvStatus.text = "HỦY"
                itemView.tvInvStatus.setBackgroundResource(R.drawable.bg_cancel)
            } else{
                // Any status that matches none of the three known values gets a NONE label on the
                // cancel background.
                itemView.tvInvStatus.text = "NONE"
                itemView.tvInvStatus.setBackgroundResource(R.drawable.bg_cancel)
            }

            itemView.tvCustomerName.text = inventoryOut.customerName()

            // Distinct product names of this coupon's details, joined with "," (trailing one dropped below)
            var productNames = ""
            // Walks the whole detail list on each bind, so the work grows with the detail count
            // for every visible row.
            for (item: InventoryOutDtl in inventoryDtls) {
                // The duplicate check is a substring test on the text built so far, so a name that
                // appears inside an earlier name is also skipped.
                if (item.iF_InvOutNo == inventoryOut.iF_InvOutNo  && !productNames.contains(item.productName())) {
                    productNames += item.productName().trim() + ","
                }
            }
            if (productNames.trim().toString() != "") {
                // Example: names A and B build "A,B,"; lastIndex is 3, and substring(0, 3) gives
                // "A,B", which drops the trailing comma.
                itemView.tvProduct.text = productNames.trim().toString().substring(0, productNames.lastIndex)
            }
            // Listeners are attached again on every bind, so a recycled holder reports its current
            // position.
            bindClick(position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindClick(position: Int) {
            // A tap on the whole row reports the coupon, while ivMoreAction has its own separate
            // callback.
            itemView.setOnClickListener {
                listener.couponClick(position)
            }
            itemView.ivMoreAction.setOnClickListener {
                listener.moreActionClick(position)
            }
        }
    }
}
