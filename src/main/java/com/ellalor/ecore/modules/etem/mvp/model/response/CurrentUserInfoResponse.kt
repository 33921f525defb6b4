/*
 * Extends MyResponse with a DataCurrentUser under the JSON key Data, plus Detail and Model typed
 * Any.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CurrentUserInfoResponse(
        @SerializedName("Data") val data: DataCurrentUser,
        val Detail: Any,
        val Model: Any
) : MyResponse()
