/*
 * Adds the inventory-out payload, read from the Data key, to the shared MyResponse fields.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class InventoryOutResponse(
    @SerializedName("Data") val data: InventoryOutData
) : MyResponse()
