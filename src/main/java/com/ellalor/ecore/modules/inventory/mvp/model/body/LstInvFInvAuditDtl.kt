package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Every field is nullable, yet it is non-null by default, so an unset line still carries blank
 * codes and a zero quantity.
 */
data class LstInvFInvAuditDtl(
    var InvCodeActual: String? = "",
    var InvCodeInit: String? = "",
    var ProductCode: String? = "",
    var QtyActual: Float? = 0f,
    var Remark: String? = "",
    var UnitCode: String? = ""
)
