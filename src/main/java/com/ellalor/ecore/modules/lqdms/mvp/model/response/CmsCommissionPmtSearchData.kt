package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class CmsCommissionPmtSearchData(
    val Lst_Cms_CommissionPmt: ArrayList<CmsCommissionPmt>? = arrayListOf(),
    val Lst_Cms_CommissionPmtDtl: Any,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Callers always get a list; a null field gives a new empty list, not stored back.
     */
    fun getCommission(): ArrayList<CmsCommissionPmt> {
        return Lst_Cms_CommissionPmt ?: arrayListOf()
    }
}
