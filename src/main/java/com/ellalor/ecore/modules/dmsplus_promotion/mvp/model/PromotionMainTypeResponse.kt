/*
 * Response wrapper whose JSON "Data" field, mapped through Gson's SerializedName, becomes the data
 * property.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class PromotionMainTypeResponse(
  @SerializedName("Data") val data: PromotionMainTypeData,
  val Model: Any
) : MyResponse()
