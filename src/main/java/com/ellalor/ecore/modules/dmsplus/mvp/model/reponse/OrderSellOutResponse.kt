/*
 * Extends MyResponse and wraps an OrderSellOut under the JSON key Data, keeping Model as an
 * untyped value.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class OrderSellOutResponse(
    @SerializedName("Data") val data: OrderSellOut,
    val Model: Any
) : MyResponse() {
}
