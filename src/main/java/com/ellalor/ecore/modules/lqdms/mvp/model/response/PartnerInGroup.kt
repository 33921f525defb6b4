/*
 * Immutable Gson model linking a customer to a partner group; only the group code may be null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

data class PartnerInGroup(
    @SerializedName("CustomerCodeSys") val customerCodeSys: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val OrgID: String,
    @SerializedName("PartnerGroupCode") val partnerGroupCode: String?,
    val PartnerGroupName: String
) {
    /**
     * Returns the code, or an empty string when it is null.
     */
    fun partnerGroupCode(): String = partnerGroupCode ?: ""
}
