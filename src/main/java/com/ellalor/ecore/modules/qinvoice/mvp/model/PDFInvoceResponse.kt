package com.ellalor.ecore.modules.qinvoice.mvp.model

/**
 * Data is nullable, so readers must handle a missing value.
 */
data class PDFInvoceResponse(
    val Data: String?=""
)
