/*
 * Binds the JSON key "Data" to SeqCommonData on top of MyResponse.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SeqCommonResponse(
        @SerializedName("Data") val data: SeqCommonData
): MyResponse()
