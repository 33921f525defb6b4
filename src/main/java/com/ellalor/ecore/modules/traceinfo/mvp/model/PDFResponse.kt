/*
 * Carries a MyResponse whose JSON "Data" field maps to PDFData; PDF returns an empty PDFData
 * instead of null when data is null.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class PDFResponse(
    // region Data
    @SerializedName("Data") val data: PDFData? = PDFData(),
    val Detail: Any,
    val Model: Any
    // endregion
) : MyResponse() {
    // region Value
    val PDF: PDFData get() = data ?: PDFData()
    // endregion
}
