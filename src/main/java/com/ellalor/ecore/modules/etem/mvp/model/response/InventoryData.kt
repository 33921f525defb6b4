/*
 * Groups an inventory list, a user-to-inventory mapping list and a summary table from a reply, and
 * exposes each list without nulls.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class InventoryData(
    val Lst_Mst_Inventory: ArrayList<Inventory>? = arrayListOf(),
    val Lst_Mst_UserMapInventory: ArrayList<UserMapInventory>? = arrayListOf(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * A null list gives a new empty list on each read.
     */
    val iventory: ArrayList<Inventory>
        get() = (Lst_Mst_Inventory ?: arrayListOf())!!

    fun getUserMapInventory(): ArrayList<UserMapInventory> {
        return (Lst_Mst_UserMapInventory ?: arrayListOf())!!
    }

}
