/*
 * Response type whose Data JSON object Gson maps into a BizFeildData.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class BizFeildGetResponse (
    @SerializedName("Data") val data: BizFeildData
): MyResponse()
