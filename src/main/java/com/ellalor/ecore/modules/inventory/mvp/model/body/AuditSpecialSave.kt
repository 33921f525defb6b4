/*
 * Save payload made of a delete flag, one header object and three detail lists, all keyed by
 * explicit Gson names. When the class is built from Kotlin, the header and lists default to empty
 * instances rather than null. Only the serial list is read-only.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

data class AuditSpecialSave (
    @SerializedName("FlagIsDelete") var flagIsDelete: String? ="",
    @SerializedName("InvF_InvAudit") var invF_InvAudit: InvFInvAuditSave? =InvFInvAuditSave(),
    @SerializedName("Lst_InvF_InvAuditDtl") var lst_InvF_InvAuditDtl: ArrayList<LstInvFInvAuditDtl>? = arrayListOf(),
    @SerializedName("Lst_InvF_InvAuditInstLot") var lst_InvF_InvAuditInstLot: ArrayList<LstInvFInvAuditInstLot>?= arrayListOf(),
    @SerializedName("Lst_InvF_InvAuditInstSerial") val lst_InvF_InvAuditInstSerial: ArrayList<LstInvFInvAuditInstSerial>? = arrayListOf()
)
