/*
 * Holds the filters and paging for a product group query.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * userCode is sent under the key WAUserCode.
 */
class ProductGroupGetBody(
    @SerializedName("WAUserCode") val userCode: String? = "",
    val productGrpCode: String? = "",
    val pageIndex: Int? = 0,
    val pageSize: Int? = 0
)
