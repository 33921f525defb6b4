/*
 * Wraps the contract payload from JSON key Data, alongside the shared MyResponse fields.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ContractResponse(
    @SerializedName("Data") val data: ContractData
): MyResponse()
