/*
 * Wraps the order type list and its summary table from a response.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class LQDmsOrderTypeData(
    val Lst_Mst_OrderType: ArrayList<LQDmsOrderType>? = arrayListOf(),
    val MySummaryTable: MySummaryTable
) {
    /**
     * Returns an empty list when the parsed list is null, so callers need no null check.
     */
    val orderType: ArrayList<LQDmsOrderType> get() = Lst_Mst_OrderType ?: arrayListOf()
}
