package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null here, unlike the list responses, so callers never null-check it.
 */
data class CooDeploymentTotalResponse(
    val Data: CooDeploymentTotalData
) : MyResponse()
