/*
 * Shows inventory move orders in a RecyclerView with their number, creation time, a coloured
 * status label and a comma-joined list of product names. Each bind compares invMoveStatus() with
 * InventoryStatus values to choose the label text and background. Each row has two tap targets,
 * the whole row and the more-action icon, and both report the bind-time index through
 * InvAuditCouponListener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.enums.InventoryStatus
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrd
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate

class InvMoveAdapter(
    private val listener: InvAuditCouponListener,
    private val invMoves: ArrayList<InvFMoveOrd>
) : RecyclerView.Adapter<InvMoveAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_move_coupon))
    }

    override fun getItemCount(): Int = invMoves.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invMove = invMoves[position]

        holder.itemView.findViewById<TextView>(R.id.tvInvMoveNo).text = invMove.invMoveNo()
        // The non-null assertion makes binding throw when createDTimeUTC is null. The value is
        // passed with a time-zone argument of 7 before it is formatted.
        holder.itemView.findViewById<TextView>(R.id.tvCreateTime).text = TimeUtils.getStringDateYMDHMS(TimeUtils.getMilisecondsByTimeZone(7, invMove.createDTimeUTC!!))

        // Every branch sets both text and background, because a recycled row would otherwise keep
        // the previous item's look. A status matching none of the four values shows "NONE" on the
        // cancel background.
        if(invMove.invMoveStatus() == InventoryStatus.PENDING.value){
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "MỚI TẠO"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).setBackgroundResource(R.drawable.bg_pending)

        }else if(invMove.invMoveStatus() == InventoryStatus.APPROVE.value){
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "ĐÃ ĐUYỆT"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).setBackgroundResource(R.drawable.bg_approve)

        }else if(invMove.invMoveStatus() == InventoryStatus.FINISH.value){
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "KẾT THÚC"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).setBackgroundResource(R.drawable.bg_finish)

        }else if(invMove.invMoveStatus() == InventoryStatus.CANCEL.value){
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "HỦY"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).setBackgroundResource(R.drawable.bg_cancel)

        }else{
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).text = "NONE"
            holder.itemView.findViewById<TextView>(R.id.tvInvAuditStatus).setBackgroundResource(R.drawable.bg_cancel)

        }


        // Each name is appended with a trailing comma, so names A and B build "A,B," and the last
        // character is cut to give "A,B". An empty detail list leaves the empty string, which the
        // check keeps from being cut.
        var lstProductName = ""
        for(item in invMove.getMoveDtl()){
            lstProductName +=  "${item.mp_ProductName},"
        }
        if(lstProductName.trim() != ""){
            lstProductName =
                lstProductName.substring(
                    0,
                    lstProductName.length - 1
                )
        }

        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = lstProductName
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            this.itemView.setOnClickListener {
                listener.couponClick(position)
            }

            // The icon has its own listener, so taps on it call moreActionClick rather than
            // couponClick.
            this.itemView.findViewById<ImageView>(R.id.ivMoreAction).setOnClickListener {
                listener.moreActionClick(position)
            }
        }
    }

    interface InvAuditCouponListener {
        fun couponClick(position: Int)
        fun moreActionClick(position: Int)
    }
}
