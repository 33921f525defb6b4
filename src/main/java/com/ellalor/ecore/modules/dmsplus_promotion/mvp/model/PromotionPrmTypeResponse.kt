package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Success flag and errorData come from MyResponse.
 */
data class PromotionPrmTypeResponse(val Data: PromotionPrmTypeData, val Model: Any) : MyResponse()
