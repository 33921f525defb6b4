/*
 * Lists inventory balance report rows as a code-name label, a quantity and a unit. Only the unit
 * text view responds to taps, and its callback gets the position captured during bind for indexing
 * into invReports.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.RptInvInventoryBalance
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_report_balance_inventory.view.*

class ReportBalanceAdapter(private val invReports: ArrayList<RptInvInventoryBalance>, val listener: ReportBalanceListener) : RecyclerView.Adapter<ReportBalanceAdapter.ViewHolder>() {
    interface ReportBalanceListener {
        fun unitClick(position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflate(R.layout.item_report_balance_inventory, false))

    override fun getItemCount() = invReports.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inv = invReports[position]
        with(holder) {
            // Example: code P01 and name Sugar give "P01-Sugar".
            itemView.tvProductName.text = inv.mp_ProductCodeUser +"-"+ inv.mp_ProductName
            // The quantity is shown through toString, without any number formatting.
            itemView.tvTotalCoupon.text = inv.qty.toString()
            itemView.tvProductUnit.text = inv.mp_UnitCode
            bindClick(position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            // Only the unit label is clickable, so taps on the rest of the row do nothing.
            itemView.tvProductUnit.setOnClickListener {
                listener.unitClick(position)
            }
        }
    }
}
