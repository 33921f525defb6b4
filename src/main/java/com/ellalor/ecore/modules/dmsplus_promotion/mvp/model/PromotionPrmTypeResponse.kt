/*
 * Gson maps the response's "Data" field onto the promotion-type payload; status fields come from
 * MyResponse.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class PromotionPrmTypeResponse(@SerializedName("Data") val data: PromotionPrmTypeData, val Model: Any) : MyResponse()
