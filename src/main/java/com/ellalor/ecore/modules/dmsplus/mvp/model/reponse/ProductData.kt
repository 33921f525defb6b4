/*
 * Wraps a product list reply, where Gson can leave either list null when its key is missing; the
 * products and bom getters hide that null from callers.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class ProductData(
        @SerializedName("Lst_Mst_Product") val lst_Mst_Product: ArrayList<DmsProduct>?,
        val Lst_Prd_BOM: ArrayList<DmsProductBom>?,
        @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable
) {
    /**
     * Returns a new empty list on each call while the field is null, so additions to it are not
     * kept.
     */
    val products: ArrayList<DmsProduct> get() {
        return lst_Mst_Product ?: ArrayList()
    }

    val bom: ArrayList<DmsProductBom> get() {
        return Lst_Prd_BOM ?: ArrayList()
    }
}
