/*
 * Response model where Gson maps the "Data" JSON field to a conversation list, which may be null.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ConversationsActiveRespone(
    @SerializedName("Data") val data: ArrayList<Conversation>?
    ): MyResponse()
