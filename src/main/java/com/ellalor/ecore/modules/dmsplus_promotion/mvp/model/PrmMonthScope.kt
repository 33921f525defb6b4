/*
 * Pairs a month, kept as a string, with a PRMCodeSys; Gson's @SerializedName maps the JSON key
 * Month onto the lowercase month property.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

data class PrmMonthScope(
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    @SerializedName("Month") val month: String,
    val NetworkID: String,
    val PRMCodeSys: String
)
