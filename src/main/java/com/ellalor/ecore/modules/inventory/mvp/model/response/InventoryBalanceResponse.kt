/*
 * Wraps a stock balance reply, with Data read into InventoryBalanceData.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class InventoryBalanceResponse(
    @SerializedName("Data") val data: InventoryBalanceData
): MyResponse()
