/*
 * Wraps an invoice result; Gson maps JSON keys Data and Success to lowercase properties, while
 * Exception keeps its name.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

data class InvoiceResponse(
    @SerializedName("Data") val data: InvoiceData,
    val Exception: String,
    @SerializedName("Success") val success: Boolean
)
