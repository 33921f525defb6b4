package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Chứa danh sách lịch sử từ server trả về
 */
data class ChatHistoryRespone(
    @SerializedName("Data") val data: ArrayList<MessageChat>?

) : MyResponse() {
    /**
     * A null Data gives a new empty list on each call, so items added to it are not kept.
     */
    fun data(): ArrayList<MessageChat> {
        return if (data != null) data!! else ArrayList()
    }
}
