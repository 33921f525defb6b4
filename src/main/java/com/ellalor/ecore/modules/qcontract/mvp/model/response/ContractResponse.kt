package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null in Kotlin, but reflective deserializers can still leave it null.
 */
data class ContractResponse(
    val Data: ContractData
): MyResponse()
