/*
 * Shows one row per order in a commission report, filling each row's text views straight from the
 * matching LQDmsOrdOrderSR. The list passed in is read directly and never copied, so any change to
 * it needs a notify call to show up. Each bind reads the user's time zone from TinyDB, so a
 * changed setting appears the next time a row is bound.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

/**
 * The context is kept only to build the TinyDB instance.
 */
class CommissionReportDetailAdapter(private val context: Context, private val orders:ArrayList<LQDmsOrdOrderSR>) : RecyclerView.Adapter<CommissionReportDetailAdapter.ViewHolder>(){
    private var tinyDB = TinyDB(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommissionReportDetailAdapter.ViewHolder {
        return ViewHolder(
            parent.inflate(
                R.layout.item_lqdms_order_rpt_commission,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CommissionReportDetailAdapter.ViewHolder, position: Int) {
        val sr = orders[position]
        // The value is read again for every row rather than cached, so all rows use whatever zone
        // is stored at bind time.
        val timeZone = tinyDB.getInt("USER_TIME_ZONE")
        holder.itemView.findViewById<TextView>(R.id.tvOrderNo).text = sr.orderNo
        // A null creation time is passed as an empty string instead of null.
        val time = TimeUtils.getMilisecondsByTimeZone(timeZone,sr.createDTimeUTC?:"")
        holder.itemView.findViewById<TextView>(R.id.tvDateCreate).text = TimeUtils.getStringDateYMDHMS(time)
        // Shows the code and the name together, for example code "C01" and name "An" give
        // "C01(An)".
        holder.itemView.findViewById<TextView>(R.id.tvCustomerName).text = sr.customerCode + "("+sr.customerName+")"
        holder.itemView.findViewById<TextView>(R.id.tvOrderType).text = sr.orderType
        // A null approved total is formatted as 0, and so is a null receivable on the debt line
        // below.
        holder.itemView.findViewById<TextView>(R.id.tvTotalPrice).text = PriceUtils.formatDecimal(sr.totalValOrderAppr?:0)
        holder.itemView.findViewById<TextView>(R.id.tvCommissionRate).text = ""
        holder.itemView.findViewById<TextView>(R.id.tvDebt).text = PriceUtils.formatDecimal(sr.valLQReceive?:0)

    }

    /**
     * Holds no view references, so each bind looks up its views with findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
