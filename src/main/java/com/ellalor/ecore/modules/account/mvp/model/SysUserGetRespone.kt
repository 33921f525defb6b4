/*
 * Wraps a SysUserGet payload, read from JSON key "Data", in MyResponse.
 */
package com.ellalor.ecore.modules.account.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SysUserGetRespone(
    @SerializedName("Data") val data: SysUserGet
) : MyResponse()
