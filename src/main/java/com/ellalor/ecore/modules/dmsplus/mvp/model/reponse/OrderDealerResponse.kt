/*
 * Extends MyResponse with the dealer-order payload read from the Data key; Model stays untyped.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class OrderDealerResponse(
    @SerializedName("Data") val data: OrderDealerData,
    val Model: Any
):MyResponse()
