/*
 * Response whose JSON key Data holds the district list and summary.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class DistrictGetResponse(
    @SerializedName("Data") val data: DistrictData
) : MyResponse()
