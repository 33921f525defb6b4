/*
 * Wraps the user-contract payload, read from the JSON key "Data", as a MyResponse subtype.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class UserContractGetResponse(
        @SerializedName("Data") val data: UserContractData,
        val Detail: Any,
        val Model: Any
): MyResponse()
