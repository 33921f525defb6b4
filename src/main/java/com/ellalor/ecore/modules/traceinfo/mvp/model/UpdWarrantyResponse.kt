/*
 * Models a warranty update reply that carries its Data payload.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class UpdWarrantyResponse(
    @SerializedName("Data") val data:DataUpdWarranty?=DataUpdWarranty(),
    val Detail: Any,
    val Model: Any
) : MyResponse(){
    /**
     * Gives the payload, or a new empty one when it is null.
     */
    fun data() = data ?: DataUpdWarranty()
}
