/*
 * Nests one InvoiceIssue under Invoice_Invoice, which defaults to a new empty instance.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.body

class IssueInvoiceBody(
    var Invoice_Invoice: InvoiceIssue = InvoiceIssue()
)
