package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Wraps InvoiceTypeData under Data, and the common response fields come from MyResponse.
 */
data class InvoiceTypeResponse(
    val Data: InvoiceTypeData
) : MyResponse()
