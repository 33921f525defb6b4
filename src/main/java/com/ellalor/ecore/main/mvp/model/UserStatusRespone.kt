/*
 * A Gson-mapped response envelope: a success flag, error code, optional messages and field errors,
 * redirect hints, and an integer payload.
 */
package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UserStatusRespone(
    @SerializedName("Success") val success: Boolean,
    val ErrorCode: Int,
    val Messages: ArrayList<String>?,
    val Model: String?,
    @SerializedName("Data") val data: Int,
    val RedirectUrl: String?,
    val RedirectToOpener: Boolean,
    val FieldErrors: ArrayList<String>?
)
