package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Balance response; read rows through getInventoryBalance for null safety.
 */
class InventoryBalanceResponse(
    val Data: InventoryBalanceData
): MyResponse()
