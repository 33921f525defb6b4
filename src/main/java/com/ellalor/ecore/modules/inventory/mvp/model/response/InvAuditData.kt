/*
 * Models the inventory-audit payload that Gson fills from a response: header, detail, lot and
 * serial lists plus a summary table.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class InvAuditData(
    @SerializedName("Lst_InvF_InvAudit") val lst_InvF_InvAudit: ArrayList<InvFInvAudit>? = ArrayList(),
    val Lst_InvF_InvAuditDtl: ArrayList<InvFInvAuditDtlX>? = ArrayList(),
    val Lst_InvF_InvAuditInstLot: ArrayList<InvFInvAuditInstLotX>? = ArrayList(),
    val Lst_InvF_InvAuditInstSerial: ArrayList<InvFInvAuditInstSerialX>? = ArrayList(),
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Each accessor gives a fresh empty list for a null field, so callers need no null checks;
     * adding to that list leaves the field unchanged.
     */
    fun invAudit() = lst_InvF_InvAudit ?: arrayListOf()
    fun invAuditDtl() = Lst_InvF_InvAuditDtl ?: arrayListOf()
    fun invAuditInstLot() = Lst_InvF_InvAuditInstLot ?: arrayListOf()
    fun invAuditInstSerial() = Lst_InvF_InvAuditInstSerial ?: arrayListOf()
}
