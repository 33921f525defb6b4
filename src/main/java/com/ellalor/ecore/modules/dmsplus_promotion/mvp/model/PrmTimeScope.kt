/*
 * Record of a promotion time scope; only timeStart carries an annotation, binding it to the wire
 * name TimeStart.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

data class PrmTimeScope(
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val PRMCodeSys: String,
    val TimeEnd: String,
    @SerializedName("TimeStart") val timeStart: String
)
