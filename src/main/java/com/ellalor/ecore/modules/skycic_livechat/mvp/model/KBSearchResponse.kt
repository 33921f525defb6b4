/*
 * Extends MyResponse with search results that Gson reads from the JSON key "Data", plus an untyped
 * Model.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class KBSearchResponse(
        @SerializedName("Data") val data  : KBSearchData,
        val Model : Any
): MyResponse()
