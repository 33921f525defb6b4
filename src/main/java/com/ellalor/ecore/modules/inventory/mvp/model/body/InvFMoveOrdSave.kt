package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Save payload; every field defaults to empty or zero when left unset.
 */
data class InvFMoveOrdSave(
    val IF_MONo: String = "",
    val InvCodeIn: String = "",
    val InvCodeOut: String = "",
    val MoveOrdType: String = "",
    val NetworkID: Long = 0,
    val OrgID: Long = 0,
    val Remark: String = ""
    )
