/*
 * Maps JSON "Data" to data, while Detail and Model keep untyped Any values.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class GetStatusResponse(
    @SerializedName("Data") val data: StatusData,
    val Detail: Any,
    val Model: Any
): MyResponse()
