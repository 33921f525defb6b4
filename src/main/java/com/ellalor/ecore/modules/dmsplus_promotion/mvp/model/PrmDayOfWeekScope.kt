/*
 * Pairs an integer day of week with a PRMCodeSys; Gson's @SerializedName maps the JSON key
 * DayOfWeek onto the lowercase dayOfWeek property.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

data class PrmDayOfWeekScope(
    @SerializedName("DayOfWeek") val dayOfWeek: Int,
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val PRMCodeSys: String
)
