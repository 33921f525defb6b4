/*
 * Holds the product group list and summary table, and type gives a non-null view of the list.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class ProductGroupTypeData(
    val Lst_Mst_ProductGroup: ArrayList<LstMstProductGroup>?= ArrayList(),
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * The constructor default covers Kotlin callers, while this fallback also covers a null passed
     * in or set from JSON.
     */
    val type: ArrayList<LstMstProductGroup> get() {
        return Lst_Mst_ProductGroup ?: arrayListOf()
    }
}
