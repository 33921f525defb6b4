/*
 * Holds the inventory-in type list and its summary table. Both are unannotated, so their JSON keys
 * are the property names, and invTypes() returns an empty list when the list is null.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class InventoryInTypeData(
    val Lst_Mst_InvInType:ArrayList<InventoryType>?,
    val MySummaryTable: MySummaryTable
) {
    fun invTypes() :ArrayList<InventoryType>{
        return Lst_Mst_InvInType ?: arrayListOf()
    }
}
