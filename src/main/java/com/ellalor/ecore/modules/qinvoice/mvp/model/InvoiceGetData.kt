/*
 * Holds an invoice query result: typed invoice and detail lists, a summary table, and several
 * sections typed only as Any.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class InvoiceGetData(
    val Lst_Invoice_Invoice: ArrayList<InvoiceInvoice>? = ArrayList(),
    val Lst_Invoice_InvoiceCalc: Any,
    val Lst_Invoice_InvoiceDtl: ArrayList<InvoiceInvoiceDtl>? = ArrayList(),
    val Lst_Invoice_InvoicePrd: Any,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Returns the invoice list, or a new empty list when the field is null, so callers skip null
     * checks.
     */
    fun getInvoice(): ArrayList<InvoiceInvoice> {
        return Lst_Invoice_Invoice ?: ArrayList()
    }
}
