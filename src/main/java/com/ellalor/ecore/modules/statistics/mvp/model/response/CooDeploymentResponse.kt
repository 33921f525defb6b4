/*
 * Maps the JSON "Data" object onto CooDeploymentData; unlike CommissionResponse, no accessor
 * supplies a default.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CooDeploymentResponse(
    @SerializedName("Data") val data: CooDeploymentData
) : MyResponse()
