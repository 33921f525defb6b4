package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is declared non-null; its detail list may still be null.
 */
data class IssueVoucherDtlResponse(
    val Data: IssueVoucherDtlData

): MyResponse()
