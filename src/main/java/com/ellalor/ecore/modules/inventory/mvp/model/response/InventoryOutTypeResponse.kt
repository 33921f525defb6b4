package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is declared non-null, but the payload may still leave it null.
 */
class InventoryOutTypeResponse(
    val Data: InventoryOutTypeData
) : MyResponse()
