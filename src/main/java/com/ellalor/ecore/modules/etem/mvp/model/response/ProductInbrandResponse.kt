/*
 * Wraps a ProductInbrand payload, read from the JSON key "Data", in the shared MyResponse type.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ProductInbrandResponse(
    @SerializedName("Data") val data: ProductInbrand,
    val Model: Any
) : MyResponse()
