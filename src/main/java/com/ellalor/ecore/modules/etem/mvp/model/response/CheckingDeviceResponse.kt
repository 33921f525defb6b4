/*
 * Extends MyResponse with a CheckingDeviceData read from the JSON key Data.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class CheckingDeviceResponse(
        @SerializedName("Data") val data: CheckingDeviceData
) : MyResponse()
