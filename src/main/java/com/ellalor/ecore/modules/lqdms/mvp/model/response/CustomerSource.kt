/*
 * Holds one customer source record read from JSON: codes, parent code, level, name, description,
 * active flag, audit fields and network and organisation IDs.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only two properties are renamed with SerializedName; the rest match JSON keys spelled exactly as
 * declared.
 */
data class CustomerSource(
    val CustomerSourceBUCode: String? = "",
    val CustomerSourceBUPattern: String? = "",
    @SerializedName("CustomerSourceCode") val customerSourceCode: String? = "",
    val CustomerSourceCodeParent: String? = "",
    val CustomerSourceDesc: String? = "",
    val CustomerSourceLevel: String? = "",
    @SerializedName("CustomerSourceName") val customerSourceName: String? = "",
    val FlagActive: String? = "",
    val FunctionActionType: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: Long? = 0,
    val OrgID: Long? = 0,
    val SolutionCode: String? = ""
)
