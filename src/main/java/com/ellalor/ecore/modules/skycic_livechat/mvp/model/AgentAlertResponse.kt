/*
 * Response whose "Data" JSON field Gson reads into a single string, alongside the fields inherited
 * from MyResponse.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class AgentAlertResponse (
    @SerializedName("Data") val data: String
) : MyResponse()
