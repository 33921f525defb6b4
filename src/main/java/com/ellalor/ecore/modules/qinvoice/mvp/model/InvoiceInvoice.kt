package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * One invoice header of Lst_Invoice_Invoice; isChose is local (the row picked in a list).
 */
data class InvoiceInvoice(
    @SerializedName("InvoiceCode") val invoiceCode: String? = "",
    @SerializedName("InvoiceNo") val invoiceNo: String? = "",
    @SerializedName("FormNo") val formNo: String? = "",
    @SerializedName("Sign") val sign: String? = "",
    @SerializedName("InvoiceStatus") val invoiceStatus: String? = "",
    @SerializedName("SourceInvoiceCode") val sourceInvoiceCode: String? = "",
    @SerializedName("InvoiceDateUTC") val invoiceDateUTC: String? = "",
    val NNTName: String? = "",
    val MST: String? = "",
    @SerializedName("CustomerName") val customerName: String? = "",
    @SerializedName("BuyerName") val buyerName: String? = "",
    @SerializedName("TotalValInvoice") val totalValInvoice: Double? = 0.0,
    @SerializedName("TotalValVAT") val totalValVAT: Double? = 0.0,
    @SerializedName("TotalValPmt") val totalValPmt: Double? = 0.0,
    @SerializedName("RefNo") val refNo: String? = "",
    // Path of the invoice's signed XML on the invoice file service ("<base url>api/file/<path>")
    @SerializedName("InvoiceFilePath") val invoiceFilePath: String? = "",
    @SerializedName("InvoiceAdjType") val invoiceAdjType: String? = "",
    @SerializedName("CreateDTimeUTC") val createDTimeUTC: String? = "",
    @SerializedName("InvoiceType2") val invoiceType2: Any? = null,
    @SerializedName("NNTFullName") val nntFullName: String? = "",
    @SerializedName("CustomerNNTBuyerName") val customerNNTBuyerName: String? = "",
    @SerializedName("CustomerMST") val customerMST: String? = "",
    var isChose: Boolean = false
)
