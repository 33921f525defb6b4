package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Lot balance response; Data holds the lot list and its summary.
 */
class InvOutLotResponse(
    val Data: InvOutLotData
) : MyResponse()
