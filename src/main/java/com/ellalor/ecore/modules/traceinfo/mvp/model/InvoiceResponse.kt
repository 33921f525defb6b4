package com.ellalor.ecore.modules.traceinfo.mvp.model

/**
 * Success, Exception and Data come back together; nothing here ties one field to another.
 */
data class InvoiceResponse(
    val Data: InvoiceData,
    val Exception: String,
    val Success: Boolean
)
