/*
 * Wraps an OrderSummary, read from the JSON key Data, in the common MyResponse envelope.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class OrderSummaryResponse(
    @SerializedName("Data") val data: OrderSummary,
    val Model: Any
) : MyResponse()
