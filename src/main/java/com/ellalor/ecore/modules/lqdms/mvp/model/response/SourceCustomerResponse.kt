package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * The customer source list arrives inside Data.
 */
data class SourceCustomerResponse(
        val Data: SourceCustomerData
): MyResponse()
