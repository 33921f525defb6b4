/*
 * Lists the detail lines of a commission policy, one row per entry of the list given at
 * construction. Each row shows the order type name, the commission rate and the product name.
 * There is no click handling, so the rows only display data.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyDtl
import com.ellalor.ecore.utils.inflate

class LQDmsPolicyCommissionAdapter(private val context: Context, private var commissionDtls : ArrayList<CommissionPolicyDtl>) : RecyclerView.Adapter<LQDmsPolicyCommissionAdapter.ViewHolder>() {
    inner class ViewHolder (view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_policy_commission, false))
    }

    override fun getItemCount(): Int {
        return commissionDtls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.run {
            val dtl = commissionDtls[position]
            findViewById<TextView>(R.id.tvOrderType).text = dtl.mot_OrderTypeName
            // The rate is displayed through toString with no number formatting, so it appears
            // exactly as that value prints.
            findViewById<TextView>(R.id.tvCommissionRate).text = dtl.commissionRate.toString()
            findViewById<TextView>(R.id.tvProduct).text = dtl.prd_ProductName
        }
    }
}
