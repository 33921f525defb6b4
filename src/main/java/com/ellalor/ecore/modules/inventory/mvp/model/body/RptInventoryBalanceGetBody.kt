/*
 * Holds the filter fields of a request body that Gson serializes; only userCode gets a different
 * JSON key, WAUserCode.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

class RptInventoryBalanceGetBody(
  @SerializedName("WAUserCode") var userCode: String? = "",
  var invCode: String? = "",
  var productCode: String? = "",
  var productGrpCode: String? = "",
  var reportDate: String? = ""
)
