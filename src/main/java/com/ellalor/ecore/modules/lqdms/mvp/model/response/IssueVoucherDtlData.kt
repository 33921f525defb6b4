/*
 * Carries issue-voucher detail rows, their summary table and an untyped c_K_DT_Sys value.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class IssueVoucherDtlData(
    val Lst_Mst_IssueVoucherDtl: ArrayList<MstIssueVoucherDtl>? = arrayListOf(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Gson can still leave the list null, so this returns a new empty list instead and callers
     * never get null.
     */
    val issueVoucher : ArrayList<MstIssueVoucherDtl>
        get() = Lst_Mst_IssueVoucherDtl?: arrayListOf()
}
