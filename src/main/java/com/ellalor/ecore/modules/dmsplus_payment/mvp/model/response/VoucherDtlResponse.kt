package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is the only field added on top of MyResponse.
 */
data class VoucherDtlResponse(
    val Data: VoucherDtlData
): MyResponse()
