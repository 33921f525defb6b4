/*
 * Response whose Data object carries the government ID type list; it extends MyResponse.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class GovIdTypeResponse(
    @SerializedName("Data") val data: GovIdTypeData
) : MyResponse()
