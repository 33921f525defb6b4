/*
 * Extends MyResponse, maps the JSON key Data onto a Data value, and keeps Detail and Model
 * untyped.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class OrderTypeResponse(
    @SerializedName("Data") val data: Data,
    val Detail: Any,
    val Model: Any
) : MyResponse() {
}
