/*
 * Lists an order's vouchers in a RecyclerView with one text row per Voucher, showing its voucher
 * field. The adapter only reads the list it is given and has a single view type.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Voucher

class LQDmsOrderPrmDtlVoucherAdapter(
    private val context: Context,
    private val vouchers: ArrayList<Voucher>
): RecyclerView.Adapter<LQDmsOrderPrmDtlVoucherAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_prm_dtl_voucher, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return vouchers.size
    }

    /**
     * The text is replaced on every bind, so recycled rows never keep an earlier voucher.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voucher = vouchers.get(position)
        holder.itemView.findViewById<TextView>(R.id.tvVoucher).text = voucher.voucher
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
