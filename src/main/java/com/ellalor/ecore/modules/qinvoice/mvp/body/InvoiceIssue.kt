/*
 * Wraps a single invoice code string, which defaults to empty.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.body

class InvoiceIssue (
    var InvoiceCode: String = ""
)
