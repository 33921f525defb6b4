/*
 * Gson-mapped reply holding a DataBalance payload, an untyped Exception value and a Success flag.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

data class BalanceSerialResponse(
    @SerializedName("Data") val data: DataBalance,
    val Exception: Any,
    @SerializedName("Success") val success: Boolean
)
