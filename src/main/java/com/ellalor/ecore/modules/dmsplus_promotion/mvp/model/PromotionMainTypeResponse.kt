package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Wraps the payload with the shared MyResponse fields; Data is non-null.
 */
data class PromotionMainTypeResponse(
  val Data: PromotionMainTypeData,
  val Model: Any
) : MyResponse()
