/*
 * Carries the order summary payload: per-order product rows, the shared summary table, and an
 * untyped value Gson fills from whatever JSON appears.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class OrderSummary(
    @SerializedName("Lst_Rpt_OrderSummary_TotalProductForInv") val lst_Rpt_OrderSummary_TotalProductForInv: List<OrderSummaryTotalProductForInv>,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
)
