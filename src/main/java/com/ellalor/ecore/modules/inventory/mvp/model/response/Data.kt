/*
 * Holds inventory balance rows with a summary table; report substitutes a new empty list when the
 * rows are null.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class Data(
  val Lst_Rpt_Inv_InventoryBalance: ArrayList<RptInvInventoryBalance>? = ArrayList(),
  val MySummaryTable: MySummaryTable,
  val c_K_DT_Sys: Any
) {

  val report get() = Lst_Rpt_Inv_InventoryBalance ?: ArrayList()
}
