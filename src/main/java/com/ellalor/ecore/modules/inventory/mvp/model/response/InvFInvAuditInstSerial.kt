package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * Unlike the lot class this is not Parcelable, so it cannot be put into a Bundle or Intent as is.
 */
data class InvFInvAuditInstSerial(
    val FlagExist: String? = "",
    val IF_InvAudNo: String? = "",
    val IF_InvAuditISStatus: String? = "",
    var InvCodeActual: String? = "",
    val InvCodeInit: String? = "",
    val InventoryAction: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    var ProductCode: String? = "",
    var ProductLotNo: String? = "",
    var SerialNo: String? = ""
)
