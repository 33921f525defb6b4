/*
 * Lists sell-out orders as rows built from the item_order_payment_dms layout, one row for each
 * entry in listOrder. Each bind fills the order number, a date, a formatted price and the order
 * type, then reports taps by position to the listener.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_order_payment_dms.view.*

class OrderSellOutPaymentAdapter(
    val listener : OrderSOListener,
    private val listOrder : ArrayList<OrdOrderSO>,
    private val orderSODtl : ArrayList<OrdOrderDtl>
) : RecyclerView.Adapter<OrderSellOutPaymentAdapter.ViewHolder>() {

    // Implemented by the host, which gets the row's adapter position and looks up the order in its
    // own list.
    interface OrderSOListener {
        fun itemClick(position : Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_order_payment_dms))
    }

    override fun getItemCount(): Int {
        return listOrder.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orderModel = listOrder[position]

        // Null fields become empty strings before formatting, so a missing value shows a blank or
        // the utility's result for an empty input.
        holder.itemView.tvOrderNo.text = orderModel.orderNo ?: ""
        holder.itemView.tvCreateTime.text = TimeUtils.getStringDateYMD(orderModel.apprDTimeUTC ?: "")
        holder.itemView.tvPrice.text = PriceUtils.formatDecimal(orderModel.totalValReceivables ?: "")
        holder.itemView.tvOrderType.text = orderModel.orderType ?: ""
        // The click listener is reset on every bind, so a recycled row reports the position it now
        // shows.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }
}
