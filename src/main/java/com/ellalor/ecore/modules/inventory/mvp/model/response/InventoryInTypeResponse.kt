/*
 * Type-list envelope: MyResponse plus the InventoryInTypeData payload read from the JSON key Data.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class InventoryInTypeResponse(
    @SerializedName("Data") val data: InventoryInTypeData
): MyResponse()
