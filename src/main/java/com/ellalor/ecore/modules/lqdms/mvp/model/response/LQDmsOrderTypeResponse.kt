package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Order type payload sits under Data; the base type supplies the shared response fields.
 */
data class LQDmsOrderTypeResponse(
    val Data: LQDmsOrderTypeData
) : MyResponse()
