/*
 * Carries contract type data under key Data plus an untyped Model, alongside MyResponse fields.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ContractTypeResponse(
    @SerializedName("Data") val data: ContractTypeData,
    val Model: Any
): MyResponse()
