package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Inherits the common response fields from MyResponse and adds Data.
 */
data class SysUserInvoiceResponse(
    val Data: SysUserInvoiceData
):MyResponse()
