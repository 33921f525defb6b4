package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is left untyped as Any?, so callers must cast it before use.
 */
class SaveTicketResponse(
    var Data: Any?
) : MyResponse()
