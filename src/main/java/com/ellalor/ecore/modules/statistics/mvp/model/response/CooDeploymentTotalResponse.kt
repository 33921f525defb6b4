/*
 * Wraps one CooDeploymentTotalData, read from the JSON key "Data", in the shared MyResponse
 * envelope.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CooDeploymentTotalResponse(
    @SerializedName("Data") val data: CooDeploymentTotalData
) : MyResponse()
