package com.ellalor.ecore.modules.lqdms.mvp.model.response

/**
 * Every field is non-null String, so all are expected to be present in the payload.
 */
data class GovIDType(
    val FlagActive: String,
    val GovIDType: String,
    val GovIDTypeName: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val Remark: String
)
