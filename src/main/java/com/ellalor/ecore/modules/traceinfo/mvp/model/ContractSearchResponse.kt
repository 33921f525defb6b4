package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Payload sits in Data; Model is untyped and carries no guaranteed shape.
 */
data class ContractSearchResponse(
		val Data: ContractSearchData,
		val Model: Any
) : MyResponse()
