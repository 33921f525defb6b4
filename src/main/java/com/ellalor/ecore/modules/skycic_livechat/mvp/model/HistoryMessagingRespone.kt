/*
 * Extends MyResponse with a nullable payload that Gson reads from the JSON key "Data".
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class HistoryMessagingRespone(
        @SerializedName("Data") val data: HistoryMessagingData?
): MyResponse()
