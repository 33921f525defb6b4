package com.ellalor.ecore.modules.inventory.mvp.model.response

import java.util.ArrayList

/**
 * Every field is nullable with a non-null default, so a response that omits a key gets "", 0 or an
 * empty list, while an explicit JSON null still yields null; the accessors below map null back to
 * "" or a fresh list.
 */
data class InvFMoveOrd(
    val ApprBy: String? = "",
    val ApprDTimeUTC: String? = "",
    val CancelBy: String? = "",
    val CancelDTimeUTC: String? = "",
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val IF_InvAudNo: String? = "",
    val IF_MONo: String? = "",
    var IF_MOStatus: String? = "",
    var InvCodeIn: String? = "",
    var InvCodeOut: String? = "",
    val LUBy: String? = "",
    val LUDTimeUTC: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val Lst_InvF_MoveOrdDtl: ArrayList<InvFMoveOrdDtl>? = arrayListOf(),
    val Lst_InvF_MoveOrdInstLot: ArrayList<InvFMoveOrdInstLot>? = arrayListOf(),
    val Lst_InvF_MoveOrdInstSerial: ArrayList<InvFMoveOrdInstSerial>? = arrayListOf(),
    var MoveOrdType: String? = "",
    var NetworkID: Long? = 0,
    var OrgID: Long? = 0,
    var Remark: String? = ""
) {

    fun invMoveNo(): String = if (IF_MONo != null) IF_MONo else ""

    fun invMoveStatus(): String = IF_MOStatus ?: ""

    /**
     * The fallback list is new on each call and not stored, so items added to it are lost when the
     * field is null.
     */
    fun getMoveDtl(): ArrayList<InvFMoveOrdDtl> = Lst_InvF_MoveOrdDtl ?: arrayListOf()

    fun getMoveLotDtl(): ArrayList<InvFMoveOrdInstLot> =
        Lst_InvF_MoveOrdInstLot ?: arrayListOf()

    fun getMoveSerialDtl(): ArrayList<InvFMoveOrdInstSerial> =
        Lst_InvF_MoveOrdInstSerial ?: arrayListOf()

    fun moveOrdType(): String = MoveOrdType ?: ""

    fun moveInvOut(): String = InvCodeOut ?: ""

    fun moveInvIn(): String = InvCodeIn ?: ""

    fun remark(): String = Remark ?: ""

}
