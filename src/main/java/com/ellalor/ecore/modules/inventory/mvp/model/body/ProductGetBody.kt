/*
 * Holds the mutable filter and paging fields for a paged product query, serialized by Gson.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * userCode, pageIndex and pageSize have no defaults and must be given. Properties that default to
 * "" are sent as empty strings. Properties that default to null are left out of the JSON, since
 * Gson skips nulls by default. They appear only once set.
 */
class ProductGetBody(
    @SerializedName("WAUserCode") var userCode: String,
    var productCode: String? = "",
    var invCode: String? = "",
    var productCodeBase: String? = "",
    var productCodeUser: String = "",
    var productKeyword: String = "",
    var productType: String? = "",
    var lstProductCode: String? = "",
    var lstproductCodeUser: String? = "",
    var productLevelSys: String? = "",
    var flagBuy: String? = "",
    var flagSell: String? = "",
    var pageIndex: Int,
    var pageSize: Int,
    var productCodeRoot: String? = null,
    var isAvailGroup: String? = null,
    var isOnlyUnitBase: String? = null,
    var serialNo: String? = null,
    var productGroupCode: String? = null,
    var productFlagSerial: String? = null,
    var productFlagLot: String? = null,
    var flagActive: String? = null
)
