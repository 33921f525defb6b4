package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class InventoryBalanceData(
    val Lst_Inv_InventoryBalance: ArrayList<InventoryBalance>?,
    val MySummaryTable: MySummaryTable
) {
    /**
     * Null list becomes a fresh empty list, so writes to it are not kept.
     */
    fun getInventoryBalance(): ArrayList<InventoryBalance> {
        return Lst_Inv_InventoryBalance ?: ArrayList()
    }
}
