/*
 * Shows invoices as rows of item_invoice_out in a RecyclerView, in the same way as the other
 * adapter. It also picks the customer name to show and sets an invoice-type label from
 * sourceInvoiceCode. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the
 * invoice at that position in the shared invoices list. The ViewHolder passes taps to the listener
 * as that position.
 */
package com.ellalor.ecore.modules.qinvoice.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoice
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_invoice_out.view.*

import java.util.ArrayList

/**
 * The list is held by reference, so getItemCount and onBindViewHolder read whatever it holds when
 * they are called.
 */
class InvoiceOutAdapter(private val context: Context, val listener: InvoiceOutListener, private val invoices: ArrayList<InvoiceInvoice>) : RecyclerView.Adapter<InvoiceOutAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_invoice_out))
    }

    override fun getItemCount(): Int {
        return invoices.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invoice = invoices[position]

        // Null strings become "" before they are shown. The form number and sign are joined by a
        // space, so "01" and a null sign give "01 ".
        holder.itemView.tvInvoiceNo.text = invoice.invoiceNo ?: ""
        holder.itemView.tvFormNo.text = (invoice.formNo ?: "") + " " + (invoice.sign ?: "")

        // Only an exactly empty customerName switches to buyerName. Any other value is shown as it
        // is.
        if(invoice.customerName == ""){
            holder.itemView.tvCustomerName.text = invoice.buyerName
        }else{
            holder.itemView.tvCustomerName.text = invoice.customerName
        }

        holder.itemView.tvMST.text = invoice.MST ?: ""

        // A null amount is formatted as 0.0.
        holder.itemView.tvTotalVal.text = PriceUtils.formatDecimal(invoice.totalValInvoice ?: 0.0)
        // The code is compared exactly. Each of the three known codes sets its own fixed label,
        // and any other code does not write tvInvoiceType.
        if(invoice.sourceInvoiceCode == "INVOICEROOT") holder.itemView.tvInvoiceType.text = "Hóa đơn gốc"
        if(invoice.sourceInvoiceCode == "INVOICEADJ") holder.itemView.tvInvoiceType.text = "Hóa đơn điều chỉnh"
        if(invoice.sourceInvoiceCode == "INVOICEREPLACE") holder.itemView.tvInvoiceType.text = "Hóa đơn thay thế"
        holder.itemView.tvTotalVAT.text = PriceUtils.formatDecimal(invoice.totalValVAT ?: 0.0)
        holder.itemView.tvInvoiceDate.text = invoice.invoiceDateUTC ?: ""
        holder.itemView.tvTotalMoney.text = PriceUtils.formatDecimal(invoice.totalValPmt ?: 0.0)

        // Each status code is compared exactly, case included, and picks its own badge drawable.
        if(invoice.invoiceStatus == "PENDING") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_pending)
        if(invoice.invoiceStatus == "APPROVED") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_approve)
        if(invoice.invoiceStatus == "ISSUED") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_finish)
        if(invoice.invoiceStatus == "CANCELED") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_cancel)
        if(invoice.invoiceStatus == "DELETED") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_failed)

        holder.itemView.tvInvoiceCode.text = invoice.invoiceCode ?: ""

        // Both branches set a colour, so a reused row always shows the right selection state.
        if(invoice.isChose){
            holder.itemView.llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrayLight))
        }else{
            holder.itemView.llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }

        // The listener is given the position passed to this bind.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The click handler is replaced on every bind, so a reused view only ever reports its
         * latest position.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener{
                listener.moreActionClick(position)
            }
        }

    }

    /**
     * Receives row taps as an index into the invoices list.
     */
    interface InvoiceOutListener{
        fun moreActionClick(position: Int)
    }


}
