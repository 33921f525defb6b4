package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * The default list applies only when the argument is omitted; an explicit null still gets through.
 */
data class ProductGroupTypeData(
    val Lst_Mst_ProductGroup: ArrayList<LstMstProductGroup>?= ArrayList(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Falls back to a new empty list when the field is null.
     */
    fun getType() : ArrayList<LstMstProductGroup> {
        return Lst_Mst_ProductGroup ?: arrayListOf()
    }
}
