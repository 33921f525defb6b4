/*
 * Maps the JSON key "Data" of an inventory reply onto InventoryData and extends MyResponse.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InventoryResponse(
    @SerializedName("Data") val data: InventoryData
): MyResponse()
