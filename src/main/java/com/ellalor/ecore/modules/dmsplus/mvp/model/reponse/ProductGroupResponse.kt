/*
 * Product group reply: extends MyResponse, takes its payload from the "Data" key and leaves Model
 * untyped.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ProductGroupResponse(
		@SerializedName("Data") val data: ProductGroupData,
		val Model: Any
) : MyResponse()
