/*
 * Wraps a serial search reply, mapping its JSON key Data onto the data field.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SerialForSearchResponse(
    @SerializedName("Data") val data: SerialForSearchData,
    val Model: Any
) : MyResponse()
