package com.ellalor.ecore.modules.qcontract.mvp.model.response

/**
 * Every field is nullable, so a payload missing any key still deserializes; callers must
 * null-check before use.
 */
data class ContractHistoryAction(
    val AutoId: Int?,
    val ContractCode: String?,
    val Description: String?,
    val FunctionActionType: String?,
    val FunctionName: String?,
    val FunctionRemark: String?,
    val HistRefType: String?,
    val LogLUBy: String?,
    val LogLUDTimeUTC: String?,
    val RefCode00: String?,
    val RefCode01: String?,
    val RefCode02: String?,
    val RefCode03: String?,
    val Remark: String?,
    val UserCode: String?,
    val UserName: String?,
    val Version: Int?
)
