package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class ProductData(
        val Lst_Mst_Product: ArrayList<DmsProduct>?,
        val Lst_Prd_BOM: ArrayList<DmsProductBom>?,
        val MySummaryTable: MySummaryTable
) {
    /**
     * A missing list comes back as a new empty list, so callers never handle null.
     */
    fun getProducts(): ArrayList<DmsProduct> {
        return Lst_Mst_Product ?: ArrayList()
    }

    /**
     * Same null-to-empty rule for the BOM list; adding to the returned empty list does not store
     * it here.
     */
    fun getBom(): ArrayList<DmsProductBom> {
        return Lst_Prd_BOM ?: ArrayList()
    }
}
