/*
 * Holds a detail text and a PDF link, both defaulting to empty strings.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

data class PDFData(
    // region Data
    val Detail: String? = "",
    val linkPDF: String? = ""
// endregion
)
