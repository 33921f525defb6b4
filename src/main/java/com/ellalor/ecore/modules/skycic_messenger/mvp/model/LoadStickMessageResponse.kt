/*
 * Maps the JSON "Data" object to LoadStickMessageData inside a MyResponse subclass.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class LoadStickMessageResponse(
    @SerializedName("Data") val data: LoadStickMessageData
) : MyResponse()
