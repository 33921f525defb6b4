/*
 * Pairs a day, kept as a string, with a PRMCodeSys; Gson's @SerializedName maps the JSON key Day
 * onto the lowercase day property.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

data class PrmDayScope(
    @SerializedName("Day") val day: String,
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val PRMCodeSys: String
)
