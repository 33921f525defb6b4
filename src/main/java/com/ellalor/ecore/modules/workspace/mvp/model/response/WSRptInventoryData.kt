/*
 * Holds the inventory report rows and an optional summary table; reportData gives callers a new
 * empty list whenever the rows are null.
 */
package com.ellalor.ecore.modules.workspace.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class WSRptInventoryData(
    val Lst_Rpt_Summary_In_Out_Sup_PivotSpecial: ArrayList<WSRptInventory>?,
    val MySummaryTable: MySummaryTable?
) {
    val reportData: ArrayList<WSRptInventory>
        get() = Lst_Rpt_Summary_In_Out_Sup_PivotSpecial ?: arrayListOf()
}
