package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Status fields come from MyResponse; only the payload is added here.
 */
data class CustomerPotentialResponse (
        val Data: CustomerPotentialData
) : MyResponse()
