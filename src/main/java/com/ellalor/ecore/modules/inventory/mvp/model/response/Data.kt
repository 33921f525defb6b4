package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class Data(
  val Lst_Rpt_Inv_InventoryBalance: ArrayList<RptInvInventoryBalance>? = ArrayList(),
  @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
  val c_K_DT_Sys: Any
) {

  /**
   * A null report list becomes a fresh empty list, never null.
   */
  val report get() = Lst_Rpt_Inv_InventoryBalance ?: ArrayList()
}
