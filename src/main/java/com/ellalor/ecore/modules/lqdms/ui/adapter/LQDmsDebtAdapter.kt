/*
 * Binds a list of debt payment records to RecyclerView rows, one row per entry, filling each row's
 * text fields from its record. The row count follows the list's current size, so code that changes
 * the list must notify the adapter.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsDebtPmt
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_debt.view.*

import java.util.ArrayList

class LQDmsDebtAdapter(private val context: Context, private var cmsDebts : ArrayList<CmsDebtPmt>): RecyclerView.Adapter<LQDmsDebtAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_lqdms_debt, false))

    override fun getItemCount(): Int = cmsDebts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val debt = cmsDebts[position]
        holder.itemView.tvPaidName.text = debt.debtPmtName
        holder.itemView.tvPaidNo.text = debt.debtPmtNo
        holder.itemView.tvPaidStatus.text = debt.debtPmtStatus
        // The UTC paid time goes through TimeUtils with the offset 7, and the result is then
        // formatted as the row's date text.
        val milisecondTimeInGMT7 = TimeUtils.getMilisecondsByTimeZone(7, debt.paidDTimeUTC)
        holder.itemView.tvPaidDate.text = TimeUtils.getStringDateYMDHMS(milisecondTimeInGMT7)
        // A missing total is shown as a formatted 0.0 rather than leaving the field blank.
        holder.itemView.tvTotalPrice.text = PriceUtils.formatDecimal(debt.totalValPmt ?: 0.0)
        holder.itemView.tvRemark.text = debt.remark
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
