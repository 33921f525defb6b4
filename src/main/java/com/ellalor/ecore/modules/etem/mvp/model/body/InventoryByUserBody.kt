/*
 * Holds user codes, a flagInOut that defaults to the string "0", and paging values that default to
 * 0.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class InventoryByUserBody(
        var WAUserCode: String? ="",
        var UserCode: String? = "",
        var flagInOut: String? = "0",
        var pageIndex: Int? = 0,
        var pageSize: Int? = 0
)
