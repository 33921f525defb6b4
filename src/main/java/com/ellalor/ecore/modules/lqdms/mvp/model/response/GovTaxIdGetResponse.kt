package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null here, so callers read it without a null check.
 */
data class GovTaxIdGetResponse(
    val Data: GovTaxIdData
) : MyResponse()
