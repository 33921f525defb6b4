/*
 * Wraps the JSON reply to an inventory move: the Data key becomes data, and Model is declared Any,
 * so its shape stays untyped.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InvMoveResponse(
    @SerializedName("Data") val data: InvMoveData,
    val Model: Any
):MyResponse()
