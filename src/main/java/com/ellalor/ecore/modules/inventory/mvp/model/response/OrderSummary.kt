package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * Report payload; the product rows sit beside the shared summary table, and c_K_DT_Sys is untyped.
 */
data class OrderSummary(
    val Lst_Rpt_OrderSummary_TotalProductForInv: List<OrderSummaryTotalProductForInv>,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
)
