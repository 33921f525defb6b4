/*
 * Shows invoices as rows of item_invoice_in in a RecyclerView. onCreateViewHolder inflates an
 * empty row, and onBindViewHolder fills it from the invoice at that index of the invoices list.
 * The ViewHolder then sends taps to the listener as a list position. The list is kept by
 * reference, so the row count and contents always follow its current state.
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
import kotlinx.android.synthetic.main.item_invoice_in.view.*

import java.util.ArrayList

/**
 * The same ArrayList is read by getItemCount and onBindViewHolder, so both must see the list in
 * the same state.
 */
class InvoiceInAdapter(private val context: Context, val listener: InvoiceOutListener, private val invoices: ArrayList<InvoiceInvoice>) : RecyclerView.Adapter<InvoiceInAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_invoice_in))
    }

    override fun getItemCount(): Int {
        return invoices.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invoice = invoices[position]

        // Null text fields become "" so that no row shows "null".
        holder.itemView.tvInvoiceNo.text = invoice.invoiceNo ?: ""
        // The form number and sign are joined by a space. For example, formNo "01" and a null sign
        // give "01 ".
        holder.itemView.tvFormNo.text = (invoice.formNo ?: "") + " " + (invoice.sign ?: "")

        holder.itemView.tvCustomerName.text = invoice.NNTName
        holder.itemView.tvMST.text = invoice.MST ?: ""

        // A null amount is formatted as 0.0, so the row still shows a number.
        holder.itemView.tvTotalVal.text = PriceUtils.formatDecimal(invoice.totalValInvoice ?: 0.0)
        holder.itemView.tvTotalVAT.text = PriceUtils.formatDecimal(invoice.totalValVAT ?: 0.0)
        holder.itemView.tvInvoiceDate.text = invoice.invoiceDateUTC ?: ""
        holder.itemView.tvTotalMoney.text = PriceUtils.formatDecimal(invoice.totalValPmt ?: 0.0)

        // The status is matched exactly, case included, against five codes, and each code has its
        // own badge drawable.
        if(invoice.invoiceStatus == "PENDING") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_pending)
        if(invoice.invoiceStatus == "APPROVED") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_approve)
        if(invoice.invoiceStatus == "ISSUED") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_finish)
        if(invoice.invoiceStatus == "CANCELLED") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_cancel)
        if(invoice.invoiceStatus == "DELETED") holder.itemView.tvInvoiceCode.setBackgroundResource(R.drawable.bg_failed)

        holder.itemView.tvInvoiceCode.text = invoice.invoiceCode ?: ""


        // Both branches set a colour, so a reused row always gets the right selected or unselected
        // background.
        if(invoice.isChose){
            holder.itemView.llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrayLight))
        }else{
            holder.itemView.llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }

        // The click reports the position this row was bound with.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindClick(position: Int) {
            itemView.setOnClickListener{
                listener.moreActionClick(position)
            }
        }

    }

    interface InvoiceOutListener{
        fun moreActionClick(position: Int)
    }


}
