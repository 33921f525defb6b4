/*
 * Renders dealer orders as rows showing number, date, formatted receivable total, remark and a
 * status label whose text and background come from DmsOrderStatus. Product names are found by
 * joining the separate detail list on orderDLNoSys. Rows whose isClick is set get a gray
 * background. A tap reports the bound position to DealerOrderListener, and the adapter never
 * changes isClick itself, so the highlight moves only when the caller updates the flags and
 * rebinds.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.enums.DmsOrderStatus
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate

class DealerOrderAdapter(
    private val listener: DealerOrderListener,
    private val listOrder: ArrayList<OrdOrderDL>,
    private var orderDLDtl: ArrayList<OrdOrderDtl>
) : RecyclerView.Adapter<DealerOrderAdapter.ViewHolder>() {

    interface DealerOrderListener {
        fun itemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_order_manage))
    }

    override fun getItemCount() = listOrder.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orderItem = listOrder[position]
        holder.itemView.findViewById<TextView>(R.id.tvOrderNo).text = orderItem.orderNo
        // A null creation time is passed on as an empty string, and TimeUtils decides what that
        // shows.
        holder.itemView.findViewById<TextView>(R.id.tvCreateTime).text =
            TimeUtils.getStringDateYMD(orderItem.createDTimeUTC ?: "")
        // A null total likewise reaches PriceUtils.formatDecimal as an empty string.
        holder.itemView.findViewById<TextView>(R.id.tvPrice).text =
            PriceUtils.formatDecimal(orderItem.totalValReceivables ?: "")
        holder.itemView.findViewById<TextView>(R.id.tvRemark).text = orderItem.remark
        // Statuses are checked in order, and any value matching none of the three, including null,
        // falls to the NONE branch.
        if (orderItem.orderStatus == DmsOrderStatus.PENDING.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "CHỜ DUYỆT"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_pending)
        } else if (orderItem.orderStatus == DmsOrderStatus.APPROVE.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "ĐÃ DUYỆT"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_approve)
        } else if (orderItem.orderStatus == DmsOrderStatus.CANCEL.value) {
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "ĐÃ HỦY"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_cancel)
        } else {
            // Unknown statuses reuse the cancel background.
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "NONE"
            holder.itemView.findViewById<TextView>(R.id.tvStatus)
                .setBackgroundResource(R.drawable.bg_cancel)
        }

        // Collect the detail lines belonging to this order to show up to two product names
        val orderDetails = ArrayList<OrdOrderDtl>()
        // Every bind scans the whole detail list, so binding cost grows with the number of detail
        // lines.
        for (item in orderDLDtl) {
            if (item.orderDLNoSys == orderItem.orderDLNoSys) {
                orderDetails.add(item)
            }
        }
        var productName = ""
        // Details A, B and C give "A,B" with no space, a single detail A gives "A", and none
        // leaves the empty string, which also clears text left on a recycled row.
        if (orderDetails.size > 1) {
            productName = orderDetails[0].productName + "," + orderDetails[1].productName
        }
        if (orderDetails.size == 1) {
            productName = orderDetails[0].productName
        }
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = productName
        // Both branches set a background, so a recycled row never keeps the previous row's
        // highlight.
        if (orderItem.isClick) {
            holder.itemView.findViewById<LinearLayout>(R.id.llItemOrder)
                .setBackgroundResource(R.color.colorGrayLight)
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.llItemOrder)
                .setBackgroundResource(R.color.colorWhite)
        }
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The index is the one captured at bind, so it matches listOrder only while rows are
         * rebound after any insert or removal.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }
}
