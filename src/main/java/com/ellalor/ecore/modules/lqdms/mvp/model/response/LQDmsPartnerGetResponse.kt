/*
 * Partner query response whose payload is read from the JSON key Data, beside inherited MyResponse
 * fields.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class LQDmsPartnerGetResponse(
    @SerializedName("Data") val data: LQDmsPartnerData
) : MyResponse()
