/*
 * Holds one product list response body, and products() gives callers a product list that is never
 * null.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import java.util.ArrayList

data class ProductInbrand(
    val Lst_Mst_Product: ArrayList<MstProduct>? = ArrayList(),
    val Lst_Mst_ProductFiles: Any,
    val Lst_Mst_ProductImages: Any,
    val Lst_Prd_Attribute: Any,
    val Lst_Prd_BOM: Any,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Returns Lst_Mst_Product, or a new empty list when it is null. The fallback list is not
     * stored.
     */
    fun products(): ArrayList<MstProduct> {
        return this.Lst_Mst_Product ?: ArrayList()
    }
}
