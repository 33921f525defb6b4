/*
 * Wraps the SendMessageData found under the key Data, extending MyResponse.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SendMessageResponse(
    @SerializedName("Data") val data: SendMessageData
) : MyResponse()
