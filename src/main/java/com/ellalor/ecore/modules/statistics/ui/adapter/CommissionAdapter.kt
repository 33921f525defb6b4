/*
 * Shows commissions in a RecyclerView with one item_commission row per entry, filling the order
 * number, MST and commission value (formatted through PriceUtils.formatDecimal) from the entry at
 * the bound position.
 */
package com.ellalor.ecore.modules.statistics.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.statistics.mvp.model.response.Commission
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.item_commission.view.*

class CommissionAdapter(private val commissions: ArrayList<Commission>)
    : RecyclerView.Adapter<CommissionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_commission, false))

    override fun getItemCount(): Int = commissions.size

    // Reads the list by position, so the list must not shrink without the adapter being notified,
    // or the index can fall out of range.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val commission = commissions[position]
        with(holder) {
            itemView.tvOrderNo.text = commission.orderId()
            itemView.tvMST.text = commission.mST()
            itemView.tvCommission.text = PriceUtils.formatDecimal(commission.commissionVal())
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
