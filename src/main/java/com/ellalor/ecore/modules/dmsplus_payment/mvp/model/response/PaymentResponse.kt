package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null, but the payload fields inside it can still be null.
 */
data class PaymentResponse(
    val Data: PaymentData,
    val Model: Any
): MyResponse()
