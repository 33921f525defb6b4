package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Unlike the audit bodies, these fields are non-null vals, so every instance carries non-null
 * values and is immutable.
 */
data class LstInvFMoveOrdDtlSave(
    val InvCodeIn: String = "",
    val InvCodeOut: String = "",
    val NetworkID: Long = 0L,
    val OrgID: Long = 0L,
    val ProductCode: String = "",
    val Qty: Float = 0f,
    val Remark: String = "",
    val UnitCode: String = ""
)
