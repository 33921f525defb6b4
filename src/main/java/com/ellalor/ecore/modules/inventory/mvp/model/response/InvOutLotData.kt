/*
 * Pairs the lot rows, read from Lst_Inv_InventoryBalanceLot, with the reply's summary table.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

class InvOutLotData(
    @SerializedName("Lst_Inv_InventoryBalanceLot") val lst_Inv_InventoryBalanceLot: ArrayList<InvOutLot>,
    val MySummaryTable: MySummaryTable
)
