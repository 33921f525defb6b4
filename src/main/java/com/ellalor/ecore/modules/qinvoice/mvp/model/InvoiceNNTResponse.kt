/*
 * Wraps MyResponse so the JSON Data field deserializes into InvoiceNNTData.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InvoiceNNTResponse(
    @SerializedName("Data") val data: InvoiceNNTData
):MyResponse()
