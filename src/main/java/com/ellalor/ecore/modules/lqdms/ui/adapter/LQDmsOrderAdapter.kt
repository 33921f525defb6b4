/*
 * Shows a list of order rows in a RecyclerView, filling each row with customer, order number,
 * creation time, remaining value, salesman, order status and payment status. The adapter reads
 * from the orders list it was given and shares that list with its caller, so changes to the list
 * appear after the adapter is notified. Each bound row gets a click handler that passes its
 * position and generate status to the ChoseOrderListener.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.enums.OrderStatus
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils

/**
 * The context is used only to inflate rows, and choseListener is called by every row's click
 * handler.
 */
class LQDmsOrderAdapter(
    private val context: Context,
    val choseListener: ChoseOrderListener,
    private val orders: ArrayList<LQDmsOrdOrderSR>
) : RecyclerView.Adapter<LQDmsOrderAdapter.ViewHolder>() {


    /**
     * Receives the clicked row's adapter position and its generate status, with null turned into
     * an empty string.
     */
    interface ChoseOrderListener {
        fun choseClick(position: Int, generateStatus: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_lqdms_oder, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Looks up each TextView through findViewById on every bind instead of caching views in the
     * holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = orders[position]

        holder.itemView.findViewById<TextView>(R.id.tvCustomerName).text = item.customerName

        // A null mst also differs from "", so it takes this branch and shows the code followed by
        // ct_MST in parentheses.
        if (item.mst != "") {
            holder.itemView.findViewById<TextView>(R.id.tvCustomerCode).text =
                item.cusCode + "(MST:" + item.ct_MST + ")"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvCustomerCode).text =
                item.cusCode
        }
        holder.itemView.findViewById<TextView>(R.id.tvOrderNo).text = item.orderNo
        // A null creation time is passed on as an empty string, and the converted milliseconds are
        // then formatted as a date-time string.
        holder.itemView.findViewById<TextView>(R.id.tvDateCreate).text =
            TimeUtils.getStringDateYMDHMS(
                TimeUtils.getMilisecondsByTimeZone(
                    7,
                    item.createDTimeUTC ?: ""
                )
            )
        // A null remaining value is shown as the formatted 0.0.
        holder.itemView.findViewById<TextView>(R.id.tvPrice).text =
            PriceUtils.formatDecimal(item.totalValRemain ?: 0.0)
        holder.itemView.findViewById<TextView>(R.id.tvSaleman).text = item.customerNameUserSM

        // These checks are separate ifs, and each one tests a distinct pair of order status and
        // generate status, so at most one of them matches. Any other pair leaves tvStatus as it
        // was before this bind.
        if (item.orderStatus == OrderStatus.APPROVE.value && item.generateStatus == OrderStatus.PENDING.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "Đã duyệt"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_approve_order)
        }

        if (item.orderStatus == OrderStatus.APPROVE.value && item.generateStatus == OrderStatus.GENERATED.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "Đang triển khai"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_processing)
        }

        if (item.orderStatus == OrderStatus.APPROVE.value && item.generateStatus == OrderStatus.FINISHED.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "Hoàn thành"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_finish)
        }

        if (item.orderStatus == OrderStatus.PENDING.value && item.generateStatus == OrderStatus.PENDING.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "Lưu nháp"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_wait_approve_order)
        }

        if (item.orderStatus == OrderStatus.CANCEL.value && item.generateStatus == OrderStatus.PENDING.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "Đã hủy"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_cancel)
        }

        // Only PAID and PENDING payment statuses set tvStatusPaid. Other values leave it
        // unchanged.
        if (item.paymentStatus == OrderStatus.PAID.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatusPaid).text = "Đã thanh toán"
            holder.itemView.findViewById<TextView>(R.id.tvStatusPaid)
                .setBackgroundResource(R.drawable.bg_paid)
        }

        if (item.paymentStatus == OrderStatus.PENDING.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatusPaid).text = "Chưa thanh toán"
            holder.itemView.findViewById<TextView>(R.id.tvStatusPaid)
                .setBackgroundResource(R.drawable.bg_cancel)
        }

        holder.bindClick(position, item.generateStatus ?: "")
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The position and status are captured at bind time, so the click reports the values from
         * the last bind of this row.
         */
        fun bindClick(position: Int, generateStatus: String) {
            itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        choseListener.choseClick(position, generateStatus)
                    }
                }
            )
        }
    }
}
