/*
 * Maps a contract search reply, reading JSON key Data into data, on top of MyResponse.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ContractSearchResponse(
		@SerializedName("Data") val data: ContractSearchData,
		val Model: Any
) : MyResponse()
