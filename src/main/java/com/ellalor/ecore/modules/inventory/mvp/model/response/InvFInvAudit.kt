/*
 * Holds one inventory audit record parsed from JSON by Gson, with its lifecycle stamps and its
 * detail, lot and serial lists; callers read nullable fields through helpers that return "" for
 * null.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so keys missing from the JSON keep these defaults, but an
 * explicit JSON null still leaves a field null.
 */
data class InvFInvAudit(
        val ApprBy: String? = "",
        val ApprDTimeUTC: String? = "",
        val CancelBy: String? = "",
        val CancelDTimeUTC: String? = "",
        val CreateBy: String? = "",
        @SerializedName("CreateDTimeUTC") val createDTimeUTC: String? = "",
        val FinishBy: String? = "",
        val FinishDTimeUTC: String? = "",
        val IF_InvAudNo: String? = "",
        var IF_InvAuditStatus: String? = "",
        @SerializedName("InvCodeAudit") val invCodeAudit: String? = "",
        val LUBy: String? = "",
        val LUDTimeUTC: String? = "",
        val LogLUBy: String? = "",
        val LogLUDTimeUTC: String? = "",
        @SerializedName("Lst_InvF_InvAuditDtl") val lst_InvF_InvAuditDtl: List<InvFInvAuditDtl>? = ArrayList(),
        @SerializedName("Lst_InvF_InvAuditInstLot") val lst_InvF_InvAuditInstLot: List<InvFInvAuditInstLot>? = ArrayList(),
        @SerializedName("Lst_InvF_InvAuditInstSerial") val lst_InvF_InvAuditInstSerial: List<InvFInvAuditInstSerial>? = ArrayList(),
        val NetworkID: String? = "",
        val OrgID: String? = "",
        @SerializedName("Remark") val remark: String? = ""
) {

    fun invAuditNo() = IF_InvAudNo ?: ""

    fun invAuditStatus() = IF_InvAuditStatus ?: ""

    /**
     * Kotlin separates this function from the same-named property by its call syntax.
     */
    fun remark() = remark ?: ""

}
