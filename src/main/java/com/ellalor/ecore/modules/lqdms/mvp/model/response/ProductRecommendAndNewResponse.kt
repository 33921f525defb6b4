package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Wraps the payload in Data alongside the MyResponse fields.
 */
class ProductRecommendAndNewResponse (val Data: ProductRecommendAndNewData): MyResponse()
