/*
 * Shows each voucher in the list as one row with its ID and value, and reports taps on the row's
 * delete icon to the listener by list index. The adapter changes nothing itself when the icon is
 * tapped; acting on the index is left entirely to the listener.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_voucher.view.*

class AddVoucherDMSAdapter(
    private val context: Context,
    private val listener: VoucherChosingListener,
    private var vouchers: ArrayList<OrdOrderSrVoucher>
) :
    RecyclerView.Adapter<AddVoucherDMSAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The bound index is captured in the click handler, so a tap reports the position as of
         * the last bind, not one looked up when the tap happens.
         */
        fun bindClick(position: Int) {
            itemView.ivDelete.setOnClickListener {
                listener.voucherDeleteClick(position)
            }
        }
    }

    interface VoucherChosingListener {
        fun voucherDeleteClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_voucher, false))
    }

    override fun getItemCount(): Int {
        return vouchers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voucher = vouchers[position]
        holder.itemView.tvVoucherId.text = voucher.voucherID
        // A null voucher value is formatted as zero.
        holder.itemView.tvVoucherValue.text = PriceUtils.formatDecimal(voucher.valueVoucher?:0)

        holder.bindClick((position))
    }

}
