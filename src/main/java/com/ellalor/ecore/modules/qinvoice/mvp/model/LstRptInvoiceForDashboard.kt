package com.ellalor.ecore.modules.qinvoice.mvp.model

/**
 * Fields are nullable with defaults because a payload may omit or null them; the getters below
 * turn a null into an empty string or zero.
 */
data class LstRptInvoiceForDashboard(
    val MST: String?="",
    val QtyRemain: Int?=0,
    val ReportType: String?="",
    val TotalAmontAfterVAT: Double?=0.0,
    val TotalQty: Int?=0,
    val TotalQtyCancel: Int?=0,
    val TotalQtyInvoice: Int?=0,
    val TotalQtyIssued: Int?=0,
    val TotalQtyUsed: Int?=0
){
    fun getTypeReport():String{
        return ReportType ?:""
    }


    fun getTotalAmont():Double{

        return TotalAmontAfterVAT ?: 0.0

    }
    fun getTotalQtyInvoice():Int{
        return TotalQtyInvoice ?: 0
    }
}
