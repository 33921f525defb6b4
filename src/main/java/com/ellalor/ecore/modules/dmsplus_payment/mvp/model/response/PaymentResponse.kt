/*
 * Extends MyResponse with payment-order data read from the JSON key "Data", plus an untyped Model.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class PaymentResponse(
    @SerializedName("Data") val data: PaymentData,
    val Model: Any
): MyResponse()
