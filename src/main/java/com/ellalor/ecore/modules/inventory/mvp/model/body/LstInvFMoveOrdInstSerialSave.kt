package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * One instance per serial number; unlike the lot variant, it carries no quantity field.
 */
data class LstInvFMoveOrdInstSerialSave(
    val InvCodeIn: String = "",
    val InvCodeOut: String = "",
    val NetworkID: Long = 0,
    val ProductCode: String = "",
    val ProductLotNo: String = "",
    val SerialNo: String = "")
