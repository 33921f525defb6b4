/*
 * Displays commission payment records, one CmsCommissionPmt per row from item_lqdms_commission,
 * showing the name, number, paid time, total and remark. The rows are display-only, with no click
 * handling.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsCommissionPmt
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_commission.view.*
import java.util.ArrayList

class LQDmsCommissionAdapter(private val context: Context, private var cmsCommissions: ArrayList<CmsCommissionPmt>): RecyclerView.Adapter<LQDmsCommissionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = parent.inflate(R.layout.item_lqdms_commission, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return cmsCommissions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pay = cmsCommissions[position]
        holder.itemView.tvPaidName.text = pay.cmsPmtName
        holder.itemView.tvPaidNo.text = pay.cmsPmtNo
        // The UTC paid time is passed to TimeUtils together with the value 7. The milliseconds it
        // returns are then formatted by getStringDateYMDHMS for the date field.
        val mil = TimeUtils.getMilisecondsByTimeZone(7, pay.paidDTimeUTC)
        holder.itemView.tvDatePaid.text = TimeUtils.getStringDateYMDHMS(mil)
        // A null total is shown as the formatted value of 0.0 rather than left blank.
        holder.itemView.tvTotalPrice.text = PriceUtils.formatDecimal(pay.totalValPmt ?: 0.0)
        holder.itemView.tvRemark.text = pay.remark

    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
