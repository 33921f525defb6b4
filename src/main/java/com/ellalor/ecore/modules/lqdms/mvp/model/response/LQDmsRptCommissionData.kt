/*
 * Holds order lines and commission summary rows of a commission report, with a summary table and
 * an untyped c_K_DT_Sys value.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class LQDmsRptCommissionData(
    val Lst_Ord_OrderSR: ArrayList<LQDmsOrdOrderSR>? = arrayListOf(),
    val Lst_Rpt_DebtSum_OfLQ: ArrayList<LQDmsCommissionSumOfLQ>? = ArrayList(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Exposes the Lst_Rpt_DebtSum_OfLQ rows as commission; a null list yields a fresh empty one.
     */
    val commission: ArrayList<LQDmsCommissionSumOfLQ> get() =
        Lst_Rpt_DebtSum_OfLQ ?: arrayListOf()

    /**
     * Same null-to-empty rule for the order lines.
     */
    val order: ArrayList<LQDmsOrdOrderSR> get() = Lst_Ord_OrderSR ?: arrayListOf()
}
