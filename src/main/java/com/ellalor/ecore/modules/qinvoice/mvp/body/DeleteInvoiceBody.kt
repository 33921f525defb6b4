/*
 * Bundles a flag string with invoice and invoice-detail lists; every field defaults to empty, so
 * the no-argument constructor works.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.body

import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoice
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoiceDtl

data class DeleteInvoiceBody(
    var FlagIsDelete: String = "",
    var Lst_Invoice_Invoice: ArrayList<InvoiceInvoice> = arrayListOf(),
    var Lst_Invoice_InvoiceDtl: ArrayList<InvoiceInvoiceDtl> = arrayListOf()
)
