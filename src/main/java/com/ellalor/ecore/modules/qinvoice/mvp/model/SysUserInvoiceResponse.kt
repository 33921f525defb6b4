/*
 * Extends MyResponse with the user payload read from the JSON key Data.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SysUserInvoiceResponse(
    @SerializedName("Data") val data: SysUserInvoiceData
):MyResponse()
