package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * As a data class, equals and hashCode use only Data, not inherited fields.
 */
data class InventoryInResponse(
    val Data: InventoryInData
): MyResponse()
