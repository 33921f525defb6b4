/*
 * Builds payment rows that show the payment and order numbers, the amount with its currency code,
 * a date and a colored status badge, and forwards row taps to the listener by index. The date
 * prefers the approval time and falls back to the processing time. The status text and background
 * are picked by matching the payment status against the known PaymentStatus values, with one
 * catch-all branch for anything else.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.enums.PaymentStatus
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_pay_dms_manage.view.*

class DmsPaymentAdapter(
    val listener: PayManageListener,
    private val payments: ArrayList<Payment>,
    ) : RecyclerView.Adapter<DmsPaymentAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }

    interface PayManageListener {
        fun itemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_pay_dms_manage))
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val payment: Payment = payments[position]

        holder.itemView.tvPaymentNo.text = payment.pmtOrdNoSys ?: ""
        // The currency code is appended directly after the formatted amount with no separator, and
        // a null amount is formatted as zero.
        holder.itemView.tvToTalOrder.text = PriceUtils.formatDecimal(payment.pmtVal ?: 0) + payment.currencyCode

        holder.itemView.tvOrderNo.text = payment.orderNoSys ?: ""
        // The approval time is used only when it has non-blank content. For example, an
        // apprDTimeUTC of "  " trims to empty, so processDTimeUTC is shown instead. When the
        // approval time is used, it is shown untrimmed.
        if ((payment.apprDTimeUTC?.trim() ?: "") != "") {
            holder.itemView.DatePayment.text = payment.apprDTimeUTC ?: ""
        } else
            holder.itemView.DatePayment.text = payment.processDTimeUTC ?: ""

        val p = payment.pmtStatus

        // Each known status shows its own value as the label, with a matching background drawable.
        // A null or unrecognized status falls through to the last branch.
        if (p == PaymentStatus.PENDING.value) {
            holder.itemView.tvStatusPayment.text = PaymentStatus.PENDING.value
            holder.itemView.tvStatusPayment.setBackgroundResource(R.drawable.bg_pending)
        } else if (p == PaymentStatus.PROCESS.value) {
            holder.itemView.tvStatusPayment.text = PaymentStatus.PROCESS.value
            holder.itemView.tvStatusPayment.setBackgroundResource(R.drawable.bg_processing)
        } else if (p == PaymentStatus.PAID.value) {
            holder.itemView.tvStatusPayment.text = PaymentStatus.PAID.value
            holder.itemView.tvStatusPayment.setBackgroundResource(R.drawable.bg_paid)
        } else if (p == PaymentStatus.FAILED.value) {
            holder.itemView.tvStatusPayment.text = PaymentStatus.FAILED.value
            holder.itemView.tvStatusPayment.setBackgroundResource(R.drawable.bg_failed)
        } else {
            // Unmatched statuses, null included, are labeled NONE on the cancel background rather
            // than showing the raw status.
            holder.itemView.tvStatusPayment.text = "NONE"
            holder.itemView.tvStatusPayment.setBackgroundResource(R.drawable.bg_cancel)
        }

        // The reported index is the one captured at this bind.
        holder.bindClick(position)
    }
}
