/*
 * Shows each Voucher's voucher text in a single-text row, one row per entry in the list given at
 * construction. The list reference never changes, so the caller must notify the adapter after
 * editing its contents.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Voucher
import kotlinx.android.synthetic.main.item_order_prm_dtl_voucher.view.*

import java.util.ArrayList

class OrderPrmDtlVoucherAdapter(private val context: Context,
                                private val vouchers: ArrayList<Voucher>) : RecyclerView.Adapter<OrderPrmDtlVoucherAdapter.ViewHolder>() {

    /**
     * Holds no fields; binding reaches the views through itemView directly.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

    override fun getItemCount(): Int {
        return vouchers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_order_prm_dtl_voucher, parent, false))
    }

    /**
     * No click handling is attached, so these rows are display-only.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voucher = vouchers[position]

        holder.itemView.tvVoucher.text = voucher.voucher
    }
}
