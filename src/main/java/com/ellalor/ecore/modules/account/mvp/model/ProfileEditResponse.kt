/*
 * Profile edit result with success flag, error details, messages and redirect fields.
 */
package com.ellalor.ecore.modules.account.mvp.model

import com.google.gson.annotations.SerializedName

data class ProfileEditResponse(
    @SerializedName("Data") val data: Any,
    val ErrorCode: Int,
    val ErrorData: Any,
    val FieldErrors: List<Any>,
    val Messages: List<Any>,
    val Model: Any,
    val RedirectToOpener: Boolean,
    val RedirectUrl: Any,
    val Success: Boolean
)
