/*
 * Response that reads a CurrentUser from the JSON key "Data" and inherits the shared MyResponse
 * fields.
 */
package com.ellalor.ecore.modules.account.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class GetCurrentUserResponse(
    @SerializedName("Data") val data: CurrentUser
): MyResponse()
