package com.ellalor.ecore.modules.lqdms.mvp.model.response

/**
 * Every field is nullable, with empty or zero defaults if a value is missing.
 */
data class INOSBizField(
    val BizFieldCode: String? = "",
    val BizFieldName: String? = "",
    val FlagActive: String? = "",
    val NetworkID: Long? = 0L
)
