package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null in Kotlin, yet a missing field in parsed JSON may still leave it null.
 */
data class OrderSellOutResponse(
    val Data: OrderSellOut,
    val Model: Any
) : MyResponse() {
}
