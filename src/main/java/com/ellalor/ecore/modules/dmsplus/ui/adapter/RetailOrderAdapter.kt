/*
 * Shows a list of retail orders, one row each, with order number, creation date, total, remark, a
 * status badge, up to two product names and a highlight for the clicked row. The adapter holds the
 * orders and a flat list of detail lines for all orders together. Each bind picks out the lines
 * whose orderSRNoSys matches that row's order. Row taps reach the OrderSRListener as the position
 * passed to the bind that last set up the row.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.enums.DmsOrderStatus
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_order_manage.view.*

class RetailOrderAdapter(
    val listener: OrderSRListener,
    private val listOrder: ArrayList<OrdOrderSR>,
    private val orderSRDtl: ArrayList<OrdOrderDtl>
) : RecyclerView.Adapter<RetailOrderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetailOrderAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_order_manage))
    }

    override fun getItemCount(): Int {
        return listOrder.size
    }

    override fun onBindViewHolder(holder: RetailOrderAdapter.ViewHolder, position: Int) {
        val item = listOrder[position]

        holder.itemView.tvOrderNo.text = item.orderNo
        // A null creation time is passed on as an empty string, and a null total is shown as 0.0.
        holder.itemView.tvCreateTime.text = TimeUtils.getStringDateYMD(item.createDTimeUTC ?: "")
        holder.itemView.tvPrice.text = PriceUtils.formatDecimal(item.totalValReceivables ?: 0.0)
        holder.itemView.tvRemark.text = item.remark

        // Each of the three known status values gets its own label and background; any other value
        // shows NONE with the cancelled background.
        if (item.orderStatus == DmsOrderStatus.PENDING.value) {
            holder.itemView.tvStatus.text = "CHỜ DUYỆT"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_pending)
        } else if (item.orderStatus == DmsOrderStatus.APPROVE.value) {
            holder.itemView.tvStatus.text = "ĐÃ DUYỆT"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_approve)
        } else if (item.orderStatus == DmsOrderStatus.CANCEL.value) {
            holder.itemView.tvStatus.text = "ĐÃ HỦY"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_cancel)
        } else {
            holder.itemView.tvStatus.text = "NONE"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_cancel)
        }

        // The whole detail list is scanned on every bind, so the cost of a bind grows with the
        // total number of detail lines.
        val orderSRDtls = ArrayList<OrdOrderDtl>()
        orderSRDtl.forEach {
            if (it.orderSRNoSys == item.orderSRNoSys) {
                orderSRDtls.add(it)
            }
        }

        // At most two names are shown: details A, B and C give "A,B". With no details the text
        // stays empty, which also clears text left on a recycled row.
        var productNames = ""
        if (orderSRDtls.size > 1) {
            productNames = "${orderSRDtls[0].productName},${orderSRDtls[1].productName}"
        }
        if (orderSRDtls.size == 1) {
            productNames = orderSRDtls[0].productName ?: ""
        }

        holder.itemView.tvProductName.text = productNames

        // Both branches set the background, so a recycled row never keeps the highlight of an
        // earlier order.
        if (item.isClick) {
            holder.itemView.llItemOrder.setBackgroundResource(R.color.colorGrayLight)
        } else {
            holder.itemView.llItemOrder.setBackgroundResource(R.color.colorWhite)
        }

        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A new listener is set on every bind, replacing the one left from the row's previous
         * position.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }

    interface OrderSRListener {
        fun itemClick(position: Int)
    }
}
