package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Lists default to empty, not null. The serial list is val, so it can be filled but not replaced.
 */
data class AuditSpecialSave (
    var FlagIsDelete: String? ="",
    var InvF_InvAudit: InvFInvAuditSave? =InvFInvAuditSave(),
    var Lst_InvF_InvAuditDtl: ArrayList<LstInvFInvAuditDtl>? = arrayListOf(),
    var Lst_InvF_InvAuditInstLot: ArrayList<LstInvFInvAuditInstLot>?= arrayListOf(),
    val Lst_InvF_InvAuditInstSerial: ArrayList<LstInvFInvAuditInstSerial>? = arrayListOf()
)
