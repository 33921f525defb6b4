/*
 * Lists potential customers in a RecyclerView, showing customer name and code, expected contract
 * value, creation time and a deal status badge. Each bind formats the value with PriceUtils and
 * the timestamp with TimeUtils. It then maps dealStatus onto a label and a background drawable by
 * comparing it with CustomerPotentialStatus values. A row tap reports its position to
 * LQDmsCustomerListener.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.enums.CustomerPotentialStatus
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotential
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_customer_potential.view.*

import java.util.ArrayList

class LQDmsCustomerPotentialAdapter(private val context: Context,
                           val listener: LQDmsCustomerListener,
                           private var customerPotentials: ArrayList<CustomerPotential>
): RecyclerView.Adapter<LQDmsCustomerPotentialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_customer_potential, false))
    }

    override fun getItemCount(): Int {
        return customerPotentials.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customerPotential = customerPotentials[position]

        holder.itemView.tvCustomerName.text = customerPotential.mc_CustomerName
        holder.itemView.tvCustomerCode.text = customerPotential.mc_CustomerCode
        // A null expected value is formatted as 0.
        holder.itemView.tvContractValue.text = PriceUtils.formatDecimal(customerPotential.valContractExpect ?: 0)

        // Creation time is stored in UTC; shown in UTC+7
        val milis = TimeUtils.getMilisecondsByTimeZone(7, customerPotential.createDTimeUTC ?: "")
        // The offset-adjusted milliseconds are rendered as year-month-day hour-minute-second text.
        holder.itemView.tvCreateTime.text = TimeUtils.getStringDateYMDHMS(milis)

        // Each of these checks covers one CustomerPotentialStatus value and sets the text and the
        // background drawable together, so the badge label and colour stay paired.
        if (customerPotential.dealStatus == CustomerPotentialStatus.PENDING.value) {
            holder.itemView.tvStatus.text = "Chưa xác nhận"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_wait_approve_order)
        }
        if (customerPotential.dealStatus == CustomerPotentialStatus.CONFIRMED.value) {
            holder.itemView.tvStatus.text = "Xác nhận"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_approve_order)
        }
        if (customerPotential.dealStatus == CustomerPotentialStatus.REJECTED.value) {
            holder.itemView.tvStatus.text = "Từ chối"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_processing)
        }
        if (customerPotential.dealStatus == CustomerPotentialStatus.CLOSED.value) {
            holder.itemView.tvStatus.text = "Kết thúc"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_finish)
        }
        if (customerPotential.dealStatus == CustomerPotentialStatus.EXPIRED.value) {
            holder.itemView.tvStatus.text = "Hết hạn"
            holder.itemView.tvStatus.setBackgroundResource(R.drawable.bg_cancel)
        }
        // The position is captured when the row is bound and handed to the listener when the row
        // is tapped.
        holder.bindClick(position)
    }
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.customerItemClick(position)
            }
        }
    }

    /**
     * The host resolves the position against its own copy of the list passed in as
     * customerPotentials.
     */
    interface LQDmsCustomerListener {
        fun customerItemClick(position: Int)
    }
}
