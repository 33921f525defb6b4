/*
 * Response whose "Data" key carries the user list, alongside an untyped Model value.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class UserNetworkResponse(
    @SerializedName("Data") val data: List<User>,
    val Model: Any
):MyResponse()
