/*
 * Carries one invoice detail line: product, spec and unit codes with names, quantity, unit price,
 * discount and VAT figures as Double, status and last-update fields, and several values typed Any.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

data class InvoiceInvoiceDtl(
    val DiscountRate: Double,
    val Idx: String,
    val InventoryCode: Any,
    val InvoiceCode: String,
    val InvoiceDCF1: Any,
    val InvoiceDCF2: Any,
    val InvoiceDCF3: Any,
    val InvoiceDCF4: Any,
    val InvoiceDCF5: Any,
    val InvoiceDtlStatus: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val ProductID: Any,
    val ProductName: Any,
    val Qty: Double,
    val Remark: Any,
    val SpecCode: String,
    val SpecName: String,
    val UnitCode: String,
    val UnitName: String,
    val UnitPrice: Double,
    val VATRate: Double,
    val VATRateCode: String,
    val ValDiscount: Double,
    val ValInvoice: Double,
    val ValTax: Double
)
