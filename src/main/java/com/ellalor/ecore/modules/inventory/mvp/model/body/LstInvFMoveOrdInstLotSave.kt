package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Every field has a default, so a no-argument instance is possible; lot quantity is a Float.
 */
data class LstInvFMoveOrdInstLotSave(
    val InvCodeIn: String = "",
    val InvCodeOut: String = "",
    val NetworkID: Long = 0,
    val ProductCode: String = "",
    val ProductLotNo: String = "",
    val Qty: Float = 0f)
