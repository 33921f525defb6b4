package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * Serial list with its summary table; there is no empty-list fallback here.
 */
class InvOutSerialData(
  val Lst_Inv_InventoryBalanceSerial: ArrayList<InvOutSerial>,
  val MySummaryTable: MySummaryTable
)
