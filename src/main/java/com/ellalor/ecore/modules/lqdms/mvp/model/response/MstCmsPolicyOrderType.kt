/*
 * Plain value holder with no logic: every field is nullable and defaults to an empty string or 0,
 * so any field can still be null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

data class MstCmsPolicyOrderType(
    val CmsPolicyCodeSys: String? = "",
    val FlagActive: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val OrderType: String? = "",
    val OrgID: Long? = 0,
    val Remark: String? = "",
    val ot_OrderTypeName: String? = ""
)
