package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Payload is carried in Data next to the MyResponse fields.
 */
data class SeqCommonResponse(
        val Data: SeqCommonData
): MyResponse()
