/*
 * Holds an inventory balance reply whose serials sit under the verified-ID list; getBalanceSerial
 * returns that list, or a new empty one when null.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.account.mvp.model.CKDTSys

data class DataBalance (
	val Lst_Inv_InventoryVerifiedID: ArrayList<LstInvInventoryBalanceSerial>? = arrayListOf(),
	val MySummaryTable: MySummaryTable,
	val c_K_DT_Sys: CKDTSys
){
	fun getBalanceSerial() : ArrayList<LstInvInventoryBalanceSerial> {
		return Lst_Inv_InventoryVerifiedID ?: arrayListOf()
	}
}
