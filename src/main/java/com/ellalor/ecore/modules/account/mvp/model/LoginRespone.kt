package com.ellalor.ecore.modules.account.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of /oauth/token, for both login and refresh; expiresIn is in seconds.
 */
data class LoginRespone(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long
)
