/*
 * Inventory search filters and paging values, each defaulting to an empty string or zero.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class InventorySearchBody(var WAUserCode: String? = "", var invCode: String? = "", var invKeyword: String? = "",var flagInOut: String? = "", var pageIndex : Int? =0, var pageSize: Int? = 0)
