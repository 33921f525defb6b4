/*
 * Gson response wrapper whose JSON "Data" object is parsed into Data, extending MyResponse.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class GroupChatResponse(
        @SerializedName("Data") val data: Data
): MyResponse()
