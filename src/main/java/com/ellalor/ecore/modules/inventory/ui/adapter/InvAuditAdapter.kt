/*
 * Binds a list of inventory audit records to rows of the item_inv_audit_coupon layout, one row per
 * list entry in order. Each row shows the audit number, its creation time converted through
 * TimeUtils, a status label with a matching background, and the audit's invCodeAudit. Row taps and
 * the more-action icon taps are passed back to the caller through InvAuditCouponListener as the
 * row's position. The caller owns the list, and changes to it only appear after the adapter is
 * notified.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.enums.InventoryStatus
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAudit
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate

/**
 * The list is held by reference, not copied, so getItemCount and onBindViewHolder always read
 * whatever the caller's list holds at that moment.
 */
class InvAuditAdapter(
    private val listener: InvAuditCouponListener,
    private val invAudits: ArrayList<InvFInvAudit>
) : RecyclerView.Adapter<InvAuditAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_audit_coupon))
    }

    override fun getItemCount(): Int {
        return invAudits.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val audit = invAudits[position]
        holder.itemView.findViewById<TextView>(R.id.tvInvAuditNo).text = audit.invAuditNo()

        // The creation time must be non-null, because the !! throws for a null value and the bind
        // fails.
        val date = TimeUtils.getMilisecondsByTimeZone(7, audit.createDTimeUTC!!)
        holder.itemView.findViewById<TextView>(R.id.tvCreateTime).text =
            TimeUtils.getStringDateYMDHMS(date)

        // The status is compared against four InventoryStatus values in turn, and only the first
        // match sets the label text and its background drawable.
        if (audit.invAuditStatus() == InventoryStatus.PENDING.value) {
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "MỚI TẠO"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus)
                .setBackgroundResource(R.drawable.bg_pending)
        } else if (audit.invAuditStatus() == InventoryStatus.APPROVE.value) {
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "ĐANG KIỂM"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus)
                .setBackgroundResource(R.drawable.bg_approve)
        } else if (audit.invAuditStatus() == InventoryStatus.FINISH.value) {
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "KẾT THÚC"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus)
                .setBackgroundResource(R.drawable.bg_finish)
        } else if (audit.invAuditStatus() == InventoryStatus.CANCEL.value) {
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "HỦY"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus)
                .setBackgroundResource(R.drawable.bg_cancel)
        } else {
            // Any status outside the four known values shows NONE and reuses the cancel
            // background.
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "NONE"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus)
                .setBackgroundResource(R.drawable.bg_cancel)
        }

        // The tvCustomerName view shows invCodeAudit.
        holder.itemView.findViewById<TextView>(R.id.tvCustomerName).text = audit.invCodeAudit

        // Click listeners are set again on every bind, so a recycled view drops its old handlers
        // and reports the position of its current row.
        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindClick(position: Int) {

            itemView.setOnClickListener {

                // The position is the one captured when the row was bound, so the listener should
                // index into the same list the adapter was given.
                listener.couponClick(position)
            }

            itemView.findViewById<ImageView>(R.id.ivMoreAction).setOnClickListener {
                listener.moreActionClick(position)
            }
        }
    }

    /**
     * Callbacks receive only the row index, and the implementer looks up the record in its own
     * copy of the list.
     */
    interface InvAuditCouponListener {
        fun couponClick(position: Int)

        fun moreActionClick(position: Int)
    }
}
