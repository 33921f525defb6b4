/*
 * Gson response wrapper whose JSON "Data" object is parsed into a MessengerMessage, extending
 * MyResponse.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class DeleteMessageResponse(
        @SerializedName("Data") val data: MessengerMessage
) : MyResponse()
