/*
 * Extends MyResponse with the report data read from the JSON key Data and an untyped Detail field.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ReportInvoiceRespone(
    @SerializedName("Data") val data: ReportInvoiceData,
    val Detail: Any,
): MyResponse(){
}
