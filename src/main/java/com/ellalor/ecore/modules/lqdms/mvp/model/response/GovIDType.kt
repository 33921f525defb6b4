/*
 * One government ID type record read from JSON; Gson fills two fields through SerializedName and
 * the rest by property name.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

data class GovIDType(
    val FlagActive: String,
    @SerializedName("GovIDType") val govIDType: String,
    @SerializedName("GovIDTypeName") val govIDTypeName: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val Remark: String
)
