/*
 * Holds one invoice response (headers, detail rows, an untyped product field, a summary table and
 * a system value), with a getter that replaces a null header list.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.account.mvp.model.CKDTSys
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoice

data class InvoiceData(
    val Lst_Invoice_Invoice: ArrayList<InvoiceInvoice>? = ArrayList(),
    val Lst_Invoice_InvoiceDtl: ArrayList<InvoiceInvoiceDtl>? = ArrayList(),
    val Lst_Invoice_InvoicePrd: Any?,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: CKDTSys
) {
    /**
     * Although typed nullable, this getter never returns null: a null Lst_Invoice_Invoice yields a
     * new empty list on each call, and that list is not stored in the field.
     */
    val invoice: java.util.ArrayList<InvoiceInvoice>? get() { return Lst_Invoice_Invoice?:ArrayList()}
}
