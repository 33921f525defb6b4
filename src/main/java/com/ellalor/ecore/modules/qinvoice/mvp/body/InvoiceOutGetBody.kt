/*
 * Collects filter, paging and column-selection values for an invoice query in one mutable holder;
 * nothing here checks or combines them.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.body

/**
 * Most fields are nullable and default to empty strings, with pageIndex and pageSize defaulting to
 * zero, while nNTFullName and the four Rt_Cols strings cannot hold null.
 */
class InvoiceOutGetBody(
    var WAUserCode: String? = "",
    var invoiceCode: String? = "",
    var invoiceStatus: String? = "",
    var createDTimeUTCForm: String? = "",
    var createDTimeUTCTo: String? = "",
    var invoiceDateUTCForm: String? = "",
    var invoiceDateUTCTo: String? = "",
    var invoiceNo: String? = "",
    var formNo: String? = "",
    var sign: String? = "",
    var invoiceType: String? = "",
    var sourceInvoiceCode: String? = "",
    var refNo: String? = "",
    var mST: String? = "",
    var nNTFullName: String = "",
    var customerNNTCode: String? = "",
    var customerNNTName: String? = "",
    var customerMST: String? = "",
    var pageIndex: Int? = 0,
    var pageSize: Int? = 0,
    var Rt_Cols_Invoice_Invoice: String = "",
    var Rt_Cols_Invoice_InvoiceDtl: String = "",
    var Rt_Cols_Invoice_InvoiceInput: String = "",
    var Rt_Cols_Invoice_InvoiceInputDtl: String = ""
)
