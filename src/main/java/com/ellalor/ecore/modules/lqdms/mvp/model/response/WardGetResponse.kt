/*
 * Maps a ward response's JSON "Data" object onto WardGetData and extends MyResponse.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class WardGetResponse(
    @SerializedName("Data") val data: WardGetData)  : MyResponse() {
}
