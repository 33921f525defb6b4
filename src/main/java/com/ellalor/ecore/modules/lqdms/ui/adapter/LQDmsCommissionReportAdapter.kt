/*
 * Lists per-customer commission summaries from LQDmsCommissionSumOfLQ items. Each row shows the
 * customer code and name plus four amounts formatted by PriceUtils: incurred, opening stock, paid
 * and closing stock. Rows are clickable, and a click passes the row position to the
 * CommissionListener, which is a public property that the owner can read back.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCommissionSumOfLQ
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_commission_report.view.*
import java.util.ArrayList

class LQDmsCommissionReportAdapter(private val context: Context, val listener: CommissionListener, private var commissions: ArrayList<LQDmsCommissionSumOfLQ>): RecyclerView.Adapter<LQDmsCommissionReportAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = parent.inflate(R.layout.item_lqdms_commission_report, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return commissions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lq = commissions[position]
        // The label is the code followed by the name in parentheses; for example, code K01 and
        // name Store give K01(Store).
        holder.itemView.tvPartnerName.text = lq.customerCode + "(" + lq.customerName + ")"
        // Each null amount falls back to 0.0 before formatting, so every money field shows a
        // number.
        holder.itemView.tvValIncurred.text = PriceUtils.formatDecimal(lq.valIncurred ?: 0.0)
        holder.itemView.tvValOpeningStock.text = PriceUtils.formatDecimal(lq.valOpeningStock ?: 0.0)
        holder.itemView.tvPaymented.text = PriceUtils.formatDecimal(lq.paymented ?: 0.0)
        holder.itemView.tvValClosingStock.text = PriceUtils.formatDecimal(lq.valClosingStock ?: 0.0)
        holder.bindClick(position)
    }


    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindClick(position: Int){
            itemView.setOnClickListener { listener.itemClick(position) }
        }
    }

    interface CommissionListener{
        fun itemClick(position: Int)
    }

}
