/*
 * Detail-request envelope: MyResponse plus the InventoryInDetailData payload read from the JSON
 * key Data.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class InventoryInDetailResponse(
    @SerializedName("Data") val data:InventoryInDetailData
):MyResponse()
