/*
 * Carries the outbound inventory type list and a summary table. The getter hands back an empty
 * list when the type list is absent.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class InventoryOutTypeData(
    val Lst_Mst_InvOutType: ArrayList<InvOutType>?,
    val MySummaryTable: MySummaryTable
) {

    // field protection
    fun getInvOutTypes(): ArrayList<InvOutType> {
        return this.Lst_Mst_InvOutType ?: ArrayList()
    }
}
