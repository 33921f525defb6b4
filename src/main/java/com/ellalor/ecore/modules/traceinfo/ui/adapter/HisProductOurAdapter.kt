/*
 * Lists the caller's stock-out history entries, each row showing the customer's name, address and
 * phone, the area and the out time. The out time is the only derived value: it is trimmed, and
 * unless empty it goes through TimeUtils with the time-zone number stored under USER_TIME_ZONE.
 * The list is kept by reference, so its owner must notify the adapter after changing it.
 */
package com.ellalor.ecore.modules.traceinfo.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstRptInvFInventoryOutHistInstSerialForSearch
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate

/**
 * The stock-out history of a serial: who received it (name, address, phone), the area and when it
 * left, in the user's time zone.
 */
class HisProductOurAdapter(context: Context, private val hisOuts: ArrayList<LstRptInvFInventoryOutHistInstSerialForSearch>) :
    RecyclerView.Adapter<HisProductOurAdapter.ViewHolder>() {

    /**
     * There is one TinyDB per adapter. The time zone is read from it at each bind, so a changed
     * setting shows on rows bound later.
     */
    private val tinyDB = TinyDB(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_his_product_out, false))
    }

    override fun getItemCount(): Int {
        return hisOuts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = hisOuts[position]
        holder.itemView.findViewById<TextView>(R.id.tvCustomerName).text = item.customerName()
        holder.itemView.findViewById<TextView>(R.id.tvCustomerAddress).text = item.customerAddress()
        holder.itemView.findViewById<TextView>(R.id.tvCustomerPhone).text = item.customerPhoneNo()
        holder.itemView.findViewById<TextView>(R.id.tvAreaName).text = item.areaName()
        // An empty time is shown empty rather than as the epoch.
        val outTime = item.invOutDTime().trim()
        holder.itemView.findViewById<TextView>(R.id.tvInvOutDTime).text = if (outTime == "") "" else
            TimeUtils.getStringDateYMDHMS(TimeUtils.getMilisecondsByTimeZone(tinyDB.getInt("USER_TIME_ZONE"), outTime))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
