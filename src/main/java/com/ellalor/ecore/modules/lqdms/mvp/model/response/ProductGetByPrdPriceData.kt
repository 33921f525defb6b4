/*
 * Data class holding the products found for a price, together with a summary table; equality
 * compares both properties.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct

import java.util.ArrayList

data class ProductGetByPrdPriceData(val Lst_Mst_Product : ArrayList<DmsProduct>? = ArrayList(),
                           val MySummaryTable: MySummaryTable) {

    /**
     * Falls back to a new empty list when the field is null.
     */
    fun getProduct() : ArrayList<DmsProduct>{
        return Lst_Mst_Product ?: ArrayList()
    }
}
