/*
 * Pairs the serial rows from Lst_Inv_InventoryBalanceSerial with the summary table; unlike
 * InventoryBalanceData, the list has no null fallback.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

class InvOutSerialData(
  @SerializedName("Lst_Inv_InventoryBalanceSerial") val lst_Inv_InventoryBalanceSerial: ArrayList<InvOutSerial>,
  val MySummaryTable: MySummaryTable
)
