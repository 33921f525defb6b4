/*
 * Holds one outbound inventory export record as an immutable data class of mostly nullable
 * strings, a required summary table, and two optional lists whose accessors swap null for an empty
 * list.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import java.util.ArrayList

/**
 * Every property except MySummaryTable may be null, and the generated equals, hashCode and copy
 * compare and copy every constructor property, including both lists.
 */
data class ExportInvOutData(
	val AgentCode: String?,
	val CustomerAddress: String?,
	val CustomerCode: String?,
	val CustomerName: String?,
	val CustomerPhone: String?,
	val DateExport: String?,
	val DriverName: String?,
	val DriverPhoneNo: String?,
	val FormOutType: String?,
	val IF_InvOutNo: String?,
	val IVerifiedIDInOutNo: String?,
	val InvCode: String?,
	val InvFOutType: String?,
	val InvName: String?,
	val InvOutCode: String?,
	val InvOutType: String?,
	val InvOutTypeName: String?,
	val Inv_VerifiedIDInOut: String?,
	val MST: String?,
	val MaDVNhan: String?,
	val MaVung: String?,
	val MoocNo: String?,
	val MySummaryTable: MySummaryTable,
	val NgayPXK: String?,
	val OrgID_Customer: String?,
	val PMType: String?,
	val PlateNo: String?,
	val ProductionDate: String?,
	val ProductionLotNo: String?,
	val QRCodeOS: String?,
	val ReceivePlace: String?,
	val RefNo: String?,
	val RefNoSys: String?,
	val RefType: String?,
	val Remark: String?,
	val ShiftInCode: String?,
	val SoDH: String?,
	val SoLXH: String?,
	val SoTC: String?,
	val TenVung: String?,
	val TransportType: String?,
	val UserKCS: String?,
	val UserMoveOrder: String?,
	val Lst_Inv_VerifiedIDInOut: ArrayList<InvVerifiedIDInOut>?,
	val Lst_Inv_InventoryVerifiedID: ArrayList<InventoryVerifiedID>?
) {

	// Missing lists are returned as new empty lists
	fun getProducts() = Lst_Inv_VerifiedIDInOut ?: arrayListOf()
	/**
	 * A present list is returned as the same instance, so changes made through it change this
	 * record, while a null list yields a fresh empty list on each call, so anything added to it is
	 * not kept.
	 */
	fun getTems() = Lst_Inv_InventoryVerifiedID ?: arrayListOf()

}
