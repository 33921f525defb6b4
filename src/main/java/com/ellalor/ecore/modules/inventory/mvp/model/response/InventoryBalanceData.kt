/*
 * Pairs the balance rows with the summary table.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class InventoryBalanceData(
    val Lst_Inv_InventoryBalance: ArrayList<InventoryBalance>?,
    val MySummaryTable: MySummaryTable
) {
    /**
     * When the list is null, each read builds a new empty ArrayList, so items added to it are
     * lost.
     */
    val inventoryBalance: ArrayList<InventoryBalance> get() {
        return Lst_Inv_InventoryBalance ?: ArrayList()
    }
}
