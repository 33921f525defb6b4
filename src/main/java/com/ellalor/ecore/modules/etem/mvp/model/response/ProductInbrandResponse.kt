package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Wraps ProductInbrand as Data; Model is untyped and not read here.
 */
data class ProductInbrandResponse(
    val Data: ProductInbrand,
    val Model: Any
) : MyResponse()
