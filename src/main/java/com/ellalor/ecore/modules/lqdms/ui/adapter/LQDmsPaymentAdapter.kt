/*
 * Shows a list of payment records as rows, each with the customer name, the mc_MST value, payment
 * and order numbers, an amount, a creation time and a coloured status label. RecyclerView asks
 * getItemCount for the size of the list given at construction. It inflates one row layout per
 * holder, and onBindViewHolder fills that row from the payment at the same index. Tapping a row
 * reports its index to the listener supplied by the caller.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.enums.PaymentStatus
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate

class LQDmsPaymentAdapter(private val context : Context, val listener: LQDmsPaymentListener,
                          private val payments : ArrayList<Payment>) : RecyclerView.Adapter<LQDmsPaymentAdapter.ViewHolder>() {
    /**
     * Implemented by the screen that owns the list; it receives only the row index, not the
     * Payment itself.
     */
    interface LQDmsPaymentListener{
        fun itemClick(position: Int)
    }
    inner class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The index is captured when the row is bound, so a tap reports the position as of the
         * last bind; calling this on each bind replaces the previous click listener.
         */
        fun bindClick(position: Int){
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_pay_manager, false))
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.run {
            val payment = payments[position]
            val tvCusName = findViewById<TextView>(R.id.tvCustomerName)
            tvCusName.text = payment.mc_CustomerName

            val tvMst = findViewById<TextView>(R.id.tvMST)
            tvMst.text = payment.mc_MST

            val tvPaymentNo = findViewById<TextView>(R.id.tvPaymentNo)
            tvPaymentNo.text = payment.pmtOrdNoSys

            val tvOrderNo = findViewById<TextView>(R.id.tvOrderNo)
            tvOrderNo.text = payment.orderNoSys

            val tvTotalOrder = findViewById<TextView>(R.id.tvTotalOrder)
            // A missing amount is shown as a formatted zero instead of being left blank.
            tvTotalOrder.text = PriceUtils.formatDecimal(payment.pmtVal?:0)

            // A missing creation time is passed on as an empty string; how that string becomes
            // milliseconds is left to TimeUtils.
            val miliseconds = TimeUtils.getMilisecondsByTimeZone(7, (payment.createDTimeUTC?:""))
            val tvDateCreate = findViewById<TextView>(R.id.tvDateCreate)
            tvDateCreate.text = TimeUtils.getStringDateYMDHMS(miliseconds)

            // Every branch sets both the label text and its background, so a recycled row never
            // keeps the previous payment's status.
            if (payment.pmtStatus == PaymentStatus.PENDING.value){
                val tvStatus = findViewById<TextView>(R.id.tvStatusPayment)
                tvStatus.text = PaymentStatus.PENDING.value
                findViewById<TextView>(R.id.tvStatusPayment).setBackgroundResource(R.drawable.bg_pending)
            } else if (payment.pmtStatus == PaymentStatus.PROCESS.value){
                val tvStatus = findViewById<TextView>(R.id.tvStatusPayment)
                tvStatus.text = PaymentStatus.PROCESS.value
                findViewById<TextView>(R.id.tvStatusPayment).setBackgroundResource(R.drawable.bg_processing)
            } else if (payment.pmtStatus == PaymentStatus.PAID.value) {
                val tvStatus = findViewById<TextView>(R.id.tvStatusPayment)
                tvStatus.text = PaymentStatus.PAID.value
                findViewById<TextView>(R.id.tvStatusPayment).setBackgroundResource(R.drawable.bg_paid)
            } else if (payment.pmtStatus == PaymentStatus.FAILED.value) {
                val tvStatus = findViewById<TextView>(R.id.tvStatusPayment)
                tvStatus.text = PaymentStatus.FAILED.value
                findViewById<TextView>(R.id.tvStatusPayment).setBackgroundResource(R.drawable.bg_failed)
            } else {
                val tvStatus = findViewById<TextView>(R.id.tvStatusPayment)
                tvStatus.text = "CANCEL"
                findViewById<TextView>(R.id.tvStatusPayment).setBackgroundResource(R.drawable.bg_cancel)
            }
        }
        holder.bindClick(position)
    }
}
