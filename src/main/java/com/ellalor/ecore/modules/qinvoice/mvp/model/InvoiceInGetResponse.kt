/*
 * Input-invoice response extending MyResponse; Gson reads the JSON key "Data" into data.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InvoiceInGetResponse(
    @SerializedName("Data") val data: InvoiceInGetData
) : MyResponse()
