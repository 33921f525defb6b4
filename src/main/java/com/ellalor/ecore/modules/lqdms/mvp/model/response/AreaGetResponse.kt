/*
 * Response type whose Data JSON object Gson reads into an AreaData.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class AreaGetResponse (
    @SerializedName("Data") val data: AreaData
): MyResponse()
