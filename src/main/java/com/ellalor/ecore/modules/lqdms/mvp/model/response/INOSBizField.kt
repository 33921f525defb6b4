/*
 * Holds one business field row parsed by Gson; FlagActive and NetworkID have no annotation, so
 * they map by their own names.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

data class INOSBizField(
    @SerializedName("BizFieldCode") val bizFieldCode: String? = "",
    @SerializedName("BizFieldName") val bizFieldName: String? = "",
    val FlagActive: String? = "",
    val NetworkID: Long? = 0L
)
