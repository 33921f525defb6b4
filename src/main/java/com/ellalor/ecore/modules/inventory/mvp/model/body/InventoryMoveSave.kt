package com.ellalor.ecore.modules.inventory.mvp.model.body

import java.util.ArrayList

/**
 * Save body for a move order: the header plus detail, lot and serial lists, which default to empty
 * lists rather than null.
 */
data class InventoryMoveSave(
    var InvF_MoveOrd: InvFMoveOrdSave = InvFMoveOrdSave(),
    val Lst_InvF_MoveOrdDtl: ArrayList<LstInvFMoveOrdDtlSave> = ArrayList(),
    val Lst_InvF_MoveOrdInstLot: ArrayList<LstInvFMoveOrdInstLotSave> = ArrayList(),
    val Lst_InvF_MoveOrdInstSerial: ArrayList<LstInvFMoveOrdInstSerialSave> = ArrayList()
)
