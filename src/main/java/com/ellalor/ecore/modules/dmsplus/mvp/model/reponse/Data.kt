/*
 * Holds Gson-mapped LstMstOrderType entries, a MySummaryTable and an untyped c_K_DT_Sys value.
 * Unlike its neighbours, it is not Parcelable.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class Data(
    val Lst_Mst_OrderType: ArrayList<LstMstOrderType>? = arrayListOf(),
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    val type get() = Lst_Mst_OrderType ?: arrayListOf<LstMstOrderType>()
}
