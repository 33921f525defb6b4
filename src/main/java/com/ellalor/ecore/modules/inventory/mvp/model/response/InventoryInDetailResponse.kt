package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Wraps the detail payload in the shared MyResponse envelope.
 */
class InventoryInDetailResponse(
    val Data:InventoryInDetailData
):MyResponse()
