package com.ellalor.ecore.modules.traceinfo.mvp.model

/**
 * Field names match the response keys exactly, capital letters included.
 */
data class BalanceSerialResponse(
    val Data: DataBalance,
    val Exception: Any,
    val Success: Boolean
)
