/*
 * Response that reads a MailRespone from the JSON key "Data" and inherits the shared MyResponse
 * fields.
 */
package com.ellalor.ecore.modules.account.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InosCreateUserResponse(
    @SerializedName("Data") val data: MailRespone
): MyResponse()
