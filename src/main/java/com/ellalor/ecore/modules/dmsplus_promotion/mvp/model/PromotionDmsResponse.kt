/*
 * Wraps the "Data" payload as PromotionDmsData, adding an untyped Model field to MyResponse.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class PromotionDmsResponse(
    @SerializedName("Data") val data: PromotionDmsData,
    val Model: Any
) : MyResponse()
