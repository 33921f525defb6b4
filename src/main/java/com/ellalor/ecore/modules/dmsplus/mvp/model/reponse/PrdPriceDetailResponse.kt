package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null in Kotlin, but a reflective JSON parser may still leave it null.
 */
class PrdPriceDetailResponse(val Data: PrdPriceDetailData): MyResponse()
