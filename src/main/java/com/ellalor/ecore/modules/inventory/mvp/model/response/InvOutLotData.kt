package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * Lot list plus the summary table; the list is non-nullable but is not defaulted.
 */
class InvOutLotData(
    val Lst_Inv_InventoryBalanceLot: ArrayList<InvOutLot>,
    val MySummaryTable: MySummaryTable
)
