/*
 * Renders each LQDmsOrdOrderSR from the given list as one order row and passes the tapped row's
 * index to ChoseOrderListener. Views are found by id on every bind because the holder keeps no
 * references, and the click listener is set again with the current position each time. The row
 * count is read from the list whenever the RecyclerView asks.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils

/**
 * Orders to pick one from, in the order list's row: customer, number, date, what is still to pay
 * and the salesman. A tap reports the row's position.
 */
class ChoseLQDmsOrderAdapter(
    private val context: Context,
    private val listener: ChoseOrderListener,
    private val orders: ArrayList<LQDmsOrdOrderSR>
) : RecyclerView.Adapter<ChoseLQDmsOrderAdapter.ViewHolder>() {

    interface ChoseOrderListener {
        fun choseClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's own context; parent only supplies layout params, because
        // attach is false.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lqdms_oder, parent, false))
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // One lookup per bind; the fields below are copied into the row as they are, so null
        // fields show as empty text.
        val item = orders[position]
        holder.itemView.findViewById<TextView>(R.id.tvCustomerName).text = item.customerName
        holder.itemView.findViewById<TextView>(R.id.tvCustomerCode).text = item.customerCode
        holder.itemView.findViewById<TextView>(R.id.tvOrderNo).text = item.orderNo
        // Creation time is shown in UTC+7, as in the order list.
        holder.itemView.findViewById<TextView>(R.id.tvDateCreate).text =
            TimeUtils.getStringDateYMDHMS(TimeUtils.getMilisecondsByTimeZone(7, item.createDTimeUTC ?: ""))
        holder.itemView.findViewById<TextView>(R.id.tvPrice).text = PriceUtils.formatDecimal(item.getTotalValRemain_2())
        holder.itemView.findViewById<TextView>(R.id.tvSaleman).text = item.customerNameUserSM
        // The position is captured at bind time, so tapping the fifth row calls choseClick(4),
        // which the caller uses to index the list it supplied.
        holder.itemView.setOnClickListener { listener.choseClick(position) }
    }

    /**
     * Has no fields; onBindViewHolder reads the row views through itemView.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
