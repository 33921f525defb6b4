/*
 * Holds one parsed commission payment search result: the payment list, its detail, a summary table
 * and a system field.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class CmsCommissionPmtSearchData(
    val Lst_Cms_CommissionPmt: ArrayList<CmsCommissionPmt>? = arrayListOf(),
    val Lst_Cms_CommissionPmtDtl: Any,
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * When the list field is null, returns an empty list that is newly made on each call.
     */
    val commission: ArrayList<CmsCommissionPmt> get() {
        return Lst_Cms_CommissionPmt ?: arrayListOf()
    }
}
