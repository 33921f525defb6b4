/*
 * Gson model for one dashboard invoice report row. Only the MST field is read from a JSON key that
 * differs from its property name.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

data class LstRptInvoiceForDashboard(
    @SerializedName("MST") val mst: String?="",
    val QtyRemain: Int?=0,
    val ReportType: String?="",
    val TotalAmontAfterVAT: Double?=0.0,
    val TotalQty: Int?=0,
    val TotalQtyCancel: Int?=0,
    val TotalQtyInvoice: Int?=0,
    val TotalQtyIssued: Int?=0,
    val TotalQtyUsed: Int?=0
){
    /**
     * These getters replace a null report type, amount after VAT or invoice count with an empty
     * string or zero.
     */
    val typeReport:String get(){
        return ReportType ?:""
    }


    val totalAmont:Double get(){

        return TotalAmontAfterVAT ?: 0.0

    }
    val totalQtyInvoice_2:Int get(){
        return TotalQtyInvoice ?: 0
    }
}
