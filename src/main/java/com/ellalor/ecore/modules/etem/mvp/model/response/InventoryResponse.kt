package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Inventory payload wrapper; status fields come from MyResponse.
 */
data class InventoryResponse(
    val Data: InventoryData
): MyResponse()
