/*
 * Extends MyResponse with the Data payload, plus Detail and Model, which are typed Any.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class BlockResponse(
        @SerializedName("Data") val data: Data,
        val Detail: Any,
        val Model: Any
) : MyResponse()
