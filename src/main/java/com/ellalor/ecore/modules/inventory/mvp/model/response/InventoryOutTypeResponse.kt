/*
 * Attaches the inventory-out type payload, read from the Data key, to the MyResponse base fields.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class InventoryOutTypeResponse(
    @SerializedName("Data") val data: InventoryOutTypeData
) : MyResponse()
