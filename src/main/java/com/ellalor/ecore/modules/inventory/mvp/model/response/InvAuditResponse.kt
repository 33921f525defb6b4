package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Wraps the audit lists in Data and inherits the common MyResponse fields.
 */
data class InvAuditResponse(
    val Data: InvAuditData,
    val Model: Any
) : MyResponse()
