/*
 * Holds one invoice detail row as an immutable value, with numeric fields such as Qty, UnitPrice,
 * VATRate and ValTax typed Int, codes and timestamps as String, and several untyped fields as Any.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property, and
 * Any-typed fields compare by their own runtime equals.
 */
data class InvoiceInvoiceDtl(
    val DiscountRate: Int,
    val Idx: String,
    val InventoryCode: Any,
    val InvoiceCode: String,
    val InvoiceDCF1: Any,
    val InvoiceDCF2: Any,
    val InvoiceDCF3: Any,
    val InvoiceDCF4: Any,
    val InvoiceDCF5: Any,
    val InvoiceDtlStatus: String,
    val InvoiceDtlType: String,
    val InvoiceNoSysOutSide: Any,
    val Invoice_Idx: Any,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val ProductID: Any,
    val ProductName: Any,
    val Qty: Int,
    val Remark: Any,
    val STT: String,
    val SpecCode: String,
    val SpecName: String,
    val UnitCode: String,
    val UnitName: String,
    val UnitPrice: Int,
    val VATDesc: String,
    val VATRate: Int,
    val VATRateCode: String,
    val ValDiscount: Int,
    val ValInvoice: Int,
    val ValTax: Int,
    val ii_FormNo: String,
    val ii_InvoiceDateUTC: String,
    val ii_InvoiceNo: String,
    val ii_Sign: String
)
