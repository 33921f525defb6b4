package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-nullable and has no fallback getter.
 */
data class CooDeploymentResponse(
    val Data: CooDeploymentData
) : MyResponse()
