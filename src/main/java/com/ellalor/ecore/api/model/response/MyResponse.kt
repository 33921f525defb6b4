/*
 * Maps a JSON response envelope through Gson using the SerializedName keys. Messages, redirectUrl
 * and fieldErrors are typed Any?, so their shape is left to the caller.
 */
package com.ellalor.ecore.api.model.response

import com.google.gson.annotations.SerializedName

open class MyResponse(
    @SerializedName("Success") var success: Boolean = false,
    @SerializedName("ErrorCode") var errorCode: Int? = 0,
    @SerializedName("Messages") var messages: Any? = null,
    @SerializedName("RedirectUrl") var redirectUrl: Any? = null,
    @SerializedName("ErrorData") val errorData: ErrorData = ErrorData(),
    @SerializedName("RedirectToOpener") var redirectToOpener: Boolean? = false,
    @SerializedName("FieldErrors") var fieldErrors: Any? = null
)
