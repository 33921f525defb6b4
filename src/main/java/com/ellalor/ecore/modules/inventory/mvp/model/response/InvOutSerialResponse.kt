package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Serial balance response wrapping the serial data.
 */
class InvOutSerialResponse(
    val Data: InvOutSerialData
):MyResponse()
