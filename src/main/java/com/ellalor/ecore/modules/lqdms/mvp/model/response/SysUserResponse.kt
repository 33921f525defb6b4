/*
 * Response envelope whose JSON "Data" object is read into SysUserData.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class SysUserResponse(
    @SerializedName("Data") val data: SysUserData
) : MyResponse()
