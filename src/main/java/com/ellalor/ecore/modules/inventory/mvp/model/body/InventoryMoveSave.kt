/*
 * Move-order save body: a header plus detail, lot and serial lists, all defaulting to empty.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Lists are val, so callers add to the default ArrayLists rather than replacing them.
 */
data class InventoryMoveSave(
    @SerializedName("InvF_MoveOrd") var invF_MoveOrd: InvFMoveOrdSave = InvFMoveOrdSave(),
    @SerializedName("Lst_InvF_MoveOrdDtl") val lst_InvF_MoveOrdDtl: ArrayList<LstInvFMoveOrdDtlSave> = ArrayList(),
    @SerializedName("Lst_InvF_MoveOrdInstLot") val lst_InvF_MoveOrdInstLot: ArrayList<LstInvFMoveOrdInstLotSave> = ArrayList(),
    @SerializedName("Lst_InvF_MoveOrdInstSerial") val lst_InvF_MoveOrdInstSerial: ArrayList<LstInvFMoveOrdInstSerialSave> = ArrayList()
)
