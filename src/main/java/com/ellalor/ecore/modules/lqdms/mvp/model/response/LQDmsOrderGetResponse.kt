package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-nullable, so the whole order payload is expected in every response.
 */
data class LQDmsOrderGetResponse(
    val Data: LQDmsOrderData
) : MyResponse()
