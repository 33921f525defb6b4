package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

/**
 * Groups one response's move orders with their details, lot and serial lines.
 */
data class InvMoveData(
    val Lst_InvF_MoveOrd: ArrayList<InvFMoveOrd>? = ArrayList(),
    val Lst_InvF_MoveOrdDtl: ArrayList<InvFMoveOrdDtl>? = ArrayList(),
    val Lst_InvF_MoveOrdInstLot: ArrayList<InvFMoveOrdInstLot>? = ArrayList(),
    val Lst_InvF_MoveOrdInstSerial: ArrayList<InvFMoveOrdInstSerial>? = ArrayList(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Each list may arrive null; these getters return a fresh empty list instead, so callers can
     * iterate without null checks.
     */
    fun getMoveOrds() = Lst_InvF_MoveOrd ?: arrayListOf()
    fun getMoveOrdDtl() = Lst_InvF_MoveOrdDtl ?: arrayListOf()
    fun getMoveOrdLot() = Lst_InvF_MoveOrdInstLot ?: arrayListOf()
    fun getMoveOrdSerial() = Lst_InvF_MoveOrdInstSerial ?: arrayListOf()

}
