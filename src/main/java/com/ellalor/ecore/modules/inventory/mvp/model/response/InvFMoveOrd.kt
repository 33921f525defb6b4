/*
 * Holds one inventory move order read from JSON by Gson, with its detail, lot and serial lists,
 * and offers accessors that turn a null field into an empty string or empty list, so callers need
 * no null checks.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Fields without SerializedName are matched to JSON keys by their own names; an explicit JSON null
 * still overrides the defaults.
 */
data class InvFMoveOrd(
    val ApprBy: String? = "",
    val ApprDTimeUTC: String? = "",
    val CancelBy: String? = "",
    val CancelDTimeUTC: String? = "",
    val CreateBy: String? = "",
    @SerializedName("CreateDTimeUTC") val createDTimeUTC: String? = "",
    val IF_InvAudNo: String? = "",
    val IF_MONo: String? = "",
    var IF_MOStatus: String? = "",
    @SerializedName("InvCodeIn") var invCodeIn: String? = "",
    @SerializedName("InvCodeOut") var invCodeOut: String? = "",
    val LUBy: String? = "",
    val LUDTimeUTC: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("Lst_InvF_MoveOrdDtl") val lst_InvF_MoveOrdDtl: ArrayList<InvFMoveOrdDtl>? = arrayListOf(),
    @SerializedName("Lst_InvF_MoveOrdInstLot") val lst_InvF_MoveOrdInstLot: ArrayList<InvFMoveOrdInstLot>? = arrayListOf(),
    @SerializedName("Lst_InvF_MoveOrdInstSerial") val lst_InvF_MoveOrdInstSerial: ArrayList<InvFMoveOrdInstSerial>? = arrayListOf(),
    var MoveOrdType: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0,
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("Remark") var remark: String? = ""
) {

    /**
     * Same null-to-empty fallback as the other accessors, written as an if-expression.
     */
    fun invMoveNo(): String = if (IF_MONo != null) IF_MONo else ""

    fun invMoveStatus(): String = IF_MOStatus ?: ""

    /**
     * A null list yields a fresh list each call, so additions to it are lost; otherwise edits
     * reach the stored list.
     */
    fun getMoveDtl(): ArrayList<InvFMoveOrdDtl> = lst_InvF_MoveOrdDtl ?: arrayListOf()

    fun getMoveLotDtl(): ArrayList<InvFMoveOrdInstLot> =
        lst_InvF_MoveOrdInstLot ?: arrayListOf()

    fun getMoveSerialDtl(): ArrayList<InvFMoveOrdInstSerial> =
        lst_InvF_MoveOrdInstSerial ?: arrayListOf()

    fun moveOrdType(): String = MoveOrdType ?: ""

    fun moveInvOut(): String = invCodeOut ?: ""

    fun moveInvIn(): String = invCodeIn ?: ""

    /**
     * No clash with the property's getter, which is getRemark().
     */
    fun remark(): String = remark ?: ""

}
