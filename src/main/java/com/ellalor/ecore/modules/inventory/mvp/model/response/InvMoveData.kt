/*
 * Wraps one move-order response from Gson: header, detail, lot and serial lists, plus a summary
 * table.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

/**
 * The list fields default to empty, but a JSON null still stores null, so read them through the
 * getters below.
 */
data class InvMoveData(
    val Lst_InvF_MoveOrd: ArrayList<InvFMoveOrd>? = ArrayList(),
    @SerializedName("Lst_InvF_MoveOrdDtl") val lst_InvF_MoveOrdDtl: ArrayList<InvFMoveOrdDtl>? = ArrayList(),
    @SerializedName("Lst_InvF_MoveOrdInstLot") val lst_InvF_MoveOrdInstLot: ArrayList<InvFMoveOrdInstLot>? = ArrayList(),
    @SerializedName("Lst_InvF_MoveOrdInstSerial") val lst_InvF_MoveOrdInstSerial: ArrayList<InvFMoveOrdInstSerial>? = ArrayList(),
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Each getter returns a new empty list whenever its field is null, so adding items to that
     * list changes nothing stored.
     */
    val moveOrds get() = Lst_InvF_MoveOrd ?: arrayListOf()
    val moveOrdDtl get() = lst_InvF_MoveOrdDtl ?: arrayListOf()
    val moveOrdLot get() = lst_InvF_MoveOrdInstLot ?: arrayListOf()
    val moveOrdSerial get() = lst_InvF_MoveOrdInstSerial ?: arrayListOf()

}
