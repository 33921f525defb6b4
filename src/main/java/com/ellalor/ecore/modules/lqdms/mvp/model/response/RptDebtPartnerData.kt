/*
 * Holds the orders, debt sums and summary table of a partner debt report, plus an untyped system
 * field.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class RptDebtPartnerData(
        val Lst_Ord_OrderSR: ArrayList<LQDmsOrdOrderSR>? = arrayListOf(),
        val Lst_Rpt_DebtSum_OfPartner: ArrayList<DebtSumOfPartner>? = arrayListOf(),
        val MySummaryTable: MySummaryTable,
        val c_K_DT_Sys: Any
){
    /**
     * A null list yields a new empty list on each call, so items added to it are not kept.
     */
    val debt: ArrayList<DebtSumOfPartner> get() = Lst_Rpt_DebtSum_OfPartner ?: arrayListOf()
    val order: ArrayList<LQDmsOrdOrderSR> get() = Lst_Ord_OrderSR ?: arrayListOf()
}
