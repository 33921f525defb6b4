/*
 * Immutable record of one CTE entry, in which every field is nullable.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

data class EtemFCTE(
    val APIsLink: String?,
    val CTECode: String?,
    val CTEDesc: String?,
    val ELTSCTEId: String?,
    val FlagActive: String?,
    val NetworkID: String?,
    val TableName: String?,
    val TplNWType: String?
){
    /**
     * Returns an empty string when CTECode is null, so callers need no null check.
     */
    fun cteCode() = CTECode ?: ""
}
