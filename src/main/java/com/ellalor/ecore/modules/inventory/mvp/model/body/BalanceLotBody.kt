/*
 * Lot balance query with nullable fields. Strings default to empty and paging defaults to zero.
 * userCode is sent as "WAUserCode".
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

class BalanceLotBody constructor(
    @SerializedName("WAUserCode") var userCode: String? = "",
    var productCode: String? = "",
    var invCode: String? = "",
    var pageIndex: Int? = 0,
    var pageSize: Int? = 0
)
