/*
 * Renders each sell-out order as a list row showing its number, creation date, formatted
 * receivable total, remark, a status label with a coloured background, the names of up to two of
 * its products and a highlight depending on isClick. Products come from the shared orderSODtl
 * list, matched to the order by orderSONoSys. Taps are passed to OrderSOListener with the row
 * position. Both lists are held by reference, so the caller must notify the adapter after changing
 * them.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.enums.DmsOrderStatus
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_order_manage.view.*

class SellOutOrderAdapter(
    val listener: OrderSOListener,
    private val listOrder: ArrayList<OrdOrderSO>,
    private val orderSODtl: ArrayList<OrdOrderDtl>
) : RecyclerView.Adapter<SellOutOrderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_order_manage, false))
    }

    override fun getItemCount(): Int {
        return listOrder.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ord = listOrder[position]
        holder.itemView.tvOrderNo.text = ord.orderNo
        holder.itemView.tvCreateTime.text = TimeUtils.getStringDateYMD(ord.createDTimeUTC ?: "")
        holder.itemView.tvPrice.text = PriceUtils.formatDecimal(ord.totalValReceivables ?: "")
        holder.itemView.tvRemark.text = ord.remark

        // The label is chosen by comparing orderStatus with the DmsOrderStatus values. Any other
        // value shows "NONE" with the cancel background.
        if (ord.orderStatus == DmsOrderStatus.PENDING.value) {
            holder.itemView.tvStatus.text = "CHỜ DUYỆT"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_pending)
        } else if (ord.orderStatus == DmsOrderStatus.APPROVE.value) {
            holder.itemView.tvStatus.text = "ĐÃ DUYỆT"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_approve)
        } else if (ord.orderStatus == DmsOrderStatus.CANCEL.value) {
            holder.itemView.tvStatus.text = "ĐÃ HỦY"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_cancel)
        } else {
            holder.itemView.tvStatus.text = "NONE"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_cancel)
        }

        // The whole detail list is scanned on every bind, so the cost grows with the size of
        // orderSODtl for each visible row.
        val detail = ArrayList<OrdOrderDtl>()
        for (i in 0 until orderSODtl.size) {
            if (orderSODtl[i].orderSONoSys == ord.orderSONoSys) {
                detail.add(orderSODtl[i])
            }
        }

        // Show at most the first two product names of this order
        var productNames = ""
        // For example, matches A, B and C give "A,B", and no matches leave the text blank, which
        // clears the text of a recycled row.
        if (detail.size > 1) {
            productNames = detail[0].productName + "," + detail[1].productName
        }
        if (detail.size == 1) {
            productNames = detail[0].productName
        }
        holder.itemView.tvProductName.text = productNames

        // Both branches set a background so that a recycled row never keeps the highlight of an
        // earlier order.
        if (ord.isClick) {
            holder.itemView.llItemOrder.setBackgroundResource(R.color.colorGrayLight)
        } else {
            holder.itemView.llItemOrder.setBackgroundResource(R.color.colorWhite)
        }

        // The listener receives the position as it was at this bind, not a value read when the
        // click happens.
        holder.bindClick(position)
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }

    // itemClick gets an index into listOrder.
    interface OrderSOListener {
        fun itemClick(position: Int)
    }
}
