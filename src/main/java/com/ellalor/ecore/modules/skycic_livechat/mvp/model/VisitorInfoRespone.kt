/*
 * Wraps the VisitorInfo read from the JSON "Data" key in the shared response type.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class VisitorInfoRespone(
        @SerializedName("Data") val data: VisitorInfo
) : MyResponse()
