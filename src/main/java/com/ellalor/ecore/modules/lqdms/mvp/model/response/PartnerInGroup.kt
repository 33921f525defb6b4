package com.ellalor.ecore.modules.lqdms.mvp.model.response

data class PartnerInGroup(
    val CustomerCodeSys: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val OrgID: String,
    val PartnerGroupCode: String?,
    val PartnerGroupName: String
) {
    /**
     * Turns a null group code into an empty string so callers never handle null.
     */
    fun partnerGroupCode(): String = PartnerGroupCode ?: ""
}
