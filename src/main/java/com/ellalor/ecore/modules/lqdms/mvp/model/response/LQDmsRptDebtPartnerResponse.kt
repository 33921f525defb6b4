package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Debt partner report payload inside the shared response envelope; Data is declared non-null.
 */
data class LQDmsRptDebtPartnerResponse(
    val Data: RptDebtPartnerData
) : MyResponse()
