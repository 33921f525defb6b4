/*
 * Gson-mapped upload reply envelope: the nullable Data holds the file details, next to a success
 * flag, an error code and message lists.
 */
package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UploadFileRespone(

    @SerializedName("Success") val success: Boolean,
    val ErrorCode: Int,
    val Messages: ArrayList<Any>?,
    val Model: Any?,
    @SerializedName("Data") val data: UploadFileData?,
    val RedirectUrl: Any?,
    val RedirectToOpener: Boolean,
    val FieldErrors: ArrayList<Any>?
)
