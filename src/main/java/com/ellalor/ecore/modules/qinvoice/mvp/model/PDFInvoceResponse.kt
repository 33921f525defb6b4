/*
 * Gson model that holds the single string value read from the JSON key Data.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.google.gson.annotations.SerializedName

data class PDFInvoceResponse(
    @SerializedName("Data") val data: String?=""
)
