package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * Every field must be given and cannot be null.
 */
class BalanceSerialBody constructor(
    @SerializedName("WAUserCode") var wAUserCode: String,
    var productCode: String,
    var invCode: String,
    var pageIndex: Int,
    var pageSize: Int
)
