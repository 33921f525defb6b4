/*
 * Wraps a URL reply on the shared response base, reading JSON key Data into data.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class UrlResponse(
    @SerializedName("Data") val data: UrlContractData,
    val Detail: Any,
    val Model: Any
) : MyResponse()
