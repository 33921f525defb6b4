/*
 * Holds an input-invoice query result with a summary table; the other sections are typed Any.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class InvoiceInGetData(
    val Lst_Invoice_InvoiceInput: ArrayList<InvoiceInvoice>,
    val Lst_Invoice_InvoiceInputDtl: Any,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * The list type is non-null, yet the elvis still returns an empty list if the field holds null
     * at runtime.
     */
    fun getInvoice(): ArrayList<InvoiceInvoice> {
        return Lst_Invoice_InvoiceInput ?: ArrayList()
    }
}
