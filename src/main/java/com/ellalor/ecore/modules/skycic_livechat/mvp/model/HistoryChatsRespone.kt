/*
 * Response model where Gson maps the "Data" JSON field to one HistoryChatData, or null.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class HistoryChatsRespone(
    @SerializedName("Data") val data: HistoryChatData?
    ): MyResponse()
