/*
 * List-request envelope: MyResponse plus the InventoryInData payload read from the JSON key Data.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InventoryInResponse(
    @SerializedName("Data") val data: InventoryInData
): MyResponse()
