/*
 * Gson response type whose JSON "Data" object becomes an OutInvData, while Detail and Model stay
 * untyped.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InvOutDtlResponse(
        @SerializedName("Data") val data: OutInvData,
        val Detail: Any,
        val Model: Any
) : MyResponse()
