/*
 * Holds the data block of a debt payment search reply; debt gives callers a list even when the
 * payment list is null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class CmsDebtPmtSearchData(
    val Lst_Cms_DebtPmt: ArrayList<CmsDebtPmt>?= arrayListOf(),
    val Lst_Cms_DebtPmtDtl : Any,

    @SerializedName("MySummaryTable") val mySummaryTable : MySummaryTable,

    val c_K_DT_Sys : Any

){
    /**
     * A new empty list is built on each read while the field is null, so items added to it are not
     * kept.
     */
    val debt get() = Lst_Cms_DebtPmt ?: arrayListOf()
}
