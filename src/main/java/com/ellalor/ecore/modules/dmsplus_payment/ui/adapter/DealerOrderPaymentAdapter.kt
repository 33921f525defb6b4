/*
 * Lists dealer orders, one row per entry of the order list, showing the order number, approval
 * date, receivable total and order type. A tap on a row passes that row's index to the listener,
 * so the caller must resolve the index against the same order list it gave the adapter. The row
 * count and every row's content come from that order list alone.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_order_payment_dms.view.*

class DealerOrderPaymentAdapter(
    private val listener: DealerOrderListener,
    private val listOrder: ArrayList<OrdOrderDL>,
    private var orderDLDtl: ArrayList<OrdOrderDtl>
) : RecyclerView.Adapter<DealerOrderPaymentAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The index is fixed when the row is bound, so it matches the order list only while the
         * list is unchanged since that bind.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }

    interface DealerOrderListener {
        fun itemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_order_payment_dms))
    }

    override fun getItemCount(): Int {
        return listOrder.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orderDL: OrdOrderDL = listOrder[position]
        // Null order fields are replaced by an empty string. For the date and the total, that
        // empty string is what the time and price helpers receive.
        holder.itemView.tvOrderNo.text = orderDL.orderNo ?: ""
        holder.itemView.tvCreateTime.text = TimeUtils.getStringDateYMD(orderDL.apprDTimeUTC ?: "")
        holder.itemView.tvPrice.text = PriceUtils.formatDecimal(orderDL.totalValReceivables ?: "")
        holder.itemView.tvOrderType.text = orderDL.orderType ?: ""

        holder.bindClick(position)
    }
}
