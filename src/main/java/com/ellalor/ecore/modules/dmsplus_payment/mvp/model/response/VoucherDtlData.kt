/*
 * Holds issue-voucher detail rows, a summary table and an untyped system value; dtls returns a new
 * empty list in place of a null row list.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class VoucherDtlData(
    val Lst_Mst_IssueVoucherDtl: ArrayList<IssueVoucherDtlDMS>?= arrayListOf(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
){
    val dtls: ArrayList<IssueVoucherDtlDMS> get() {
        return this.Lst_Mst_IssueVoucherDtl ?: arrayListOf()
    }
}
