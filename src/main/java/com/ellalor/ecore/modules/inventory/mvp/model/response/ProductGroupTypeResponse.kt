/*
 * Wraps ProductGroupTypeData from the JSON key Data in MyResponse, and Detail and Model are Any,
 * so their JSON shape is not fixed.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ProductGroupTypeResponse(
    @SerializedName("Data") val data: ProductGroupTypeData,
    val Detail: Any,
    val Model: Any
) : MyResponse()
