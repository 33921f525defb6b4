/*
 * Holds the parsed tax ID list, the summary table and an untyped c_K_DT_Sys value.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class GovTaxIdData(
    val Lst_Mst_GovTaxID: ArrayList<GovTaxID>? = ArrayList(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {

    /**
     * Returns the parsed list, or a new empty list when it is null, so callers need no null check.
     */
    val govTax: ArrayList<GovTaxID> get() {

        return Lst_Mst_GovTaxID ?: arrayListOf()
    }
}
