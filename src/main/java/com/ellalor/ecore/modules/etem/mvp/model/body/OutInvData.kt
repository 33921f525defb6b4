/*
 * Holds one record of many optional string fields that default to empty text, a nullable list of
 * InvIDInOut entries, and two required values, MySummaryTable and c_K_DT_Sys, which have no
 * defaults and must always be passed.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

import com.ellalor.ecore.api.model.response.MySummaryTable

class OutInvData(
    val FormOutType: String? = "",
    val InvOutType: String? = "",
    val InvCode: String? = "",
    val InvOutCode: String? = "",
    val InvFOutType: String? = "",
    val CustomerCode: String? = "",
    val CustomerName: String? = "",
    val CustomerAddress: String? = "",
    val PlateNo: String? = "",
    val RefNoSys: String? = "",
    val RefNo: String? = "",
    val RefType: String? = "",
    val UserMoveOrder: String? = "",
    val TransportType: String? = "",
    val ReceivePlace: String? = "",
    val QRCodeOS: String? = "",
    val InvOutTypeName: String? = "",
    val InvName: String? = "",
    val CustomerPhone: String? = "",
    val DateExport: String? = "",
    val NgayPXK: String? = "",
    val MaVung: String? = "",
    val TenVung: String? = "",
    val SoLXH: String? = "",
    val SoTC: String? = "",
    val SoDH: String? = "",
    val MaDVNhan: String? = "",
    val Lst_Inv_VerifiedIDInOut: ArrayList<InvIDInOut>? = arrayListOf(),

    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * When Lst_Inv_VerifiedIDInOut is present, the same list instance is returned, so adding to it
     * changes this object. When it is null, each call gives a new empty list, and anything added
     * to that list is lost.
     */
    fun getPorducts(): ArrayList<InvIDInOut> {
        return Lst_Inv_VerifiedIDInOut ?: arrayListOf()
    }
}
