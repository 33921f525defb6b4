/*
 * Holds one contract history entry as parsed by Gson. Unannotated fields bind to JSON keys spelled
 * exactly like the property, and annotated ones map capitalised keys onto lower-case names.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent key leaves null rather than failing.
 */
data class ContractHistoryAction(
    val AutoId: Int?,
    val ContractCode: String?,
    @SerializedName("Description") val description: String?,
    val FunctionActionType: String?,
    val FunctionName: String?,
    val FunctionRemark: String?,
    val HistRefType: String?,
    val LogLUBy: String?,
    @SerializedName("LogLUDTimeUTC") val logLUDTimeUTC: String?,
    val RefCode00: String?,
    val RefCode01: String?,
    val RefCode02: String?,
    val RefCode03: String?,
    @SerializedName("Remark") val remark: String?,
    val UserCode: String?,
    @SerializedName("UserName") val userName: String?,
    @SerializedName("Version") val version: Int?
)
