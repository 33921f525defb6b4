/*
 * Search filter body for inventory-in records; every string defaults to empty, and paging defaults
 * to index 0 with 30 rows per page.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

class InventoryInSearch(
    @SerializedName("WAUserCode") var wAUserCode: String = "",
    var invInNo: String = "",
    var productKeyword: String = "",
    var customerCode: String = "",
    var invInStatus: String = "",
    var datefrom: String = "",
    var dateto:String = "",
    var pageIndex:Int = 0,
    var pageSize:Int = 30
)
