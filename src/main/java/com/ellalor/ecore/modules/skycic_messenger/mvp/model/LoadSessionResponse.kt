/*
 * Gson wrapper holding LoadSessionData under JSON "Data"; the field is nullable and has no
 * defaulting accessor.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class LoadSessionResponse(
    @SerializedName("Data") val data: LoadSessionData?
) : MyResponse()
