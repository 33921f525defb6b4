/*
 * Wraps MyResponse so the JSON Data field deserializes into InvoiceTypeData.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InvoiceTypeResponse(
    @SerializedName("Data") val data: InvoiceTypeData
) : MyResponse()
