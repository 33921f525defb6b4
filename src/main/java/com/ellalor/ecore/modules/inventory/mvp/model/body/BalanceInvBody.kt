/*
 * Balance query in which all five values are required and non-null. userCode is sent as
 * "WAUserCode".
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

class BalanceInvBody constructor(
    @SerializedName("WAUserCode") var userCode: String,
    var productCode: String,
    var invCode: String,
    var pageIndex: Int,
    var pageSize: Int
)
