package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Model is typed Any, so callers read only Data from this response.
 */
data class ProductGroupResponse(
		val Data: ProductGroupData,
		val Model: Any
) : MyResponse()
