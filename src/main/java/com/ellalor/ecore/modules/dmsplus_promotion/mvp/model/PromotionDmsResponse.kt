package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Payload of the promotion call; Data is non-null by type, while Model is untyped and not read
 * here.
 */
data class PromotionDmsResponse(
    val Data: PromotionDmsData,
    val Model: Any
) : MyResponse()
