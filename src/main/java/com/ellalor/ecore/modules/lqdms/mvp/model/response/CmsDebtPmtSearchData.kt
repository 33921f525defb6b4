package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class CmsDebtPmtSearchData(
    val Lst_Cms_DebtPmt: ArrayList<CmsDebtPmt>?= arrayListOf(),
    val Lst_Cms_DebtPmtDtl : Any,

    val MySummaryTable : MySummaryTable,

    val c_K_DT_Sys : Any

){
    /**
     * Returns an empty list when the debt list is null, so callers can iterate without a null
     * check.
     */
    fun getDebt() = Lst_Cms_DebtPmt ?: arrayListOf()
}
