package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Wraps the data payload in the shared MyResponse type, so GovIdTypeData is always present.
 */
data class GovIdTypeResponse(
    val Data: GovIdTypeData
) : MyResponse()
