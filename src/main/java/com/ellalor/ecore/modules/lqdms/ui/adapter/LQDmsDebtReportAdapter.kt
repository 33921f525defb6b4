/*
 * Shows a per-partner debt summary in RecyclerView rows, reusing the commission report row layout.
 * Each bound row gets its four amounts formatted and a click listener. A tap calls
 * DebtListener.itemClick with the position the row had when it was bound, and the caller looks up
 * the entry in its own list.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DebtSumOfPartner
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_commission_report.view.*

import java.util.ArrayList

class LQDmsDebtReportAdapter(private val context: Context, val listener:DebtListener, private var debts : ArrayList<DebtSumOfPartner>):
    RecyclerView.Adapter<LQDmsDebtReportAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_lqdms_commission_report, false))

    override fun getItemCount(): Int = debts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val debt = debts[position]
        // Joins code and name with the name in parentheses: code A01 and name Shop show as
        // "A01(Shop)". A null part prints as the text null.
        holder.itemView.tvPartnerName.text = "${debt.customerCode}(${debt.customerName})"
        // Each missing amount falls back to 0.0, so the row always shows a number.
        holder.itemView.tvValIncurred.text = PriceUtils.formatDecimal(debt.valIncurred ?: 0.0)
        holder.itemView.tvValOpeningStock.text = PriceUtils.formatDecimal(debt.valOpeningStock ?: 0.0)
        holder.itemView.tvPaymented.text = PriceUtils.formatDecimal(debt.paymented ?: 0.0)
        holder.itemView.tvValClosingStock.text = PriceUtils.formatDecimal(debt.valClosingStock ?: 0.0)
        holder.bindClick(position)
    }
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * The position is captured at bind time and is only updated when the row is bound again.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener{
                listener.itemClick(position)
            }
        }
    }
    /**
     * The adapter needs this callback when it is constructed. itemClick receives the index of the
     * tapped row in the debts list.
     */
    interface DebtListener{
        fun itemClick(position: Int)
    }
}
