package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Pairs product-by-price data with the shared MyResponse fields.
 */
data class ProductGetByPrdPriceResponse(val Data: ProductGetByPrdPriceData) : MyResponse()
