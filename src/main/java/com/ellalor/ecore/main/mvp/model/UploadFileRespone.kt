package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Objects

/**
 * Nullable fields may be absent from the response; check Success before trusting Data.
 */
data class UploadFileRespone(

    @SerializedName("Success") val success: Boolean,
    val ErrorCode: Int,
    val Messages: ArrayList<Objects>?,
    val Model: Objects?,
    @SerializedName("Data") val data: UploadFileData?,
    val RedirectUrl: Objects?,
    val RedirectToOpener: Boolean,
    val FieldErrors: ArrayList<Objects>?
)
