/*
 * Invoice response extending MyResponse; Gson reads the JSON key "Data" into data.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InvoiceGetResponse(
    @SerializedName("Data") val data: InvoiceGetData
) : MyResponse()
