/*
 * Payload of a product group reply: the group list and its summary table, with c_K_DT_Sys typed
 * Any and filled with whatever JSON value arrives.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class ProductGroupData(
		@SerializedName("Lst_Mst_ProductGroup") val lst_Mst_ProductGroup: List<MstProductGroup>,
		@SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
		val c_K_DT_Sys: Any
)
