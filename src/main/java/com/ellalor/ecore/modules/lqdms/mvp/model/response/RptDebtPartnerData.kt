package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class RptDebtPartnerData(
        val Lst_Ord_OrderSR: ArrayList<LQDmsOrdOrderSR>? = arrayListOf(),
        val Lst_Rpt_DebtSum_OfPartner: ArrayList<DebtSumOfPartner>? = arrayListOf(),
        val MySummaryTable: MySummaryTable,
        val c_K_DT_Sys: Any
){
    /**
     * Each getter returns an empty list when its field is null, never null itself.
     */
    fun getDebt(): ArrayList<DebtSumOfPartner> = Lst_Rpt_DebtSum_OfPartner ?: arrayListOf()
    fun getOrder(): ArrayList<LQDmsOrdOrderSR> = Lst_Ord_OrderSR ?: arrayListOf()
}
