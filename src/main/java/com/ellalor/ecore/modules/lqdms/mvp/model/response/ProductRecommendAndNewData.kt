/*
 * Holds recommended and new products with a summary table. Unlike the sibling models, the list has
 * no default and must be passed.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct

import java.util.ArrayList

class ProductRecommendAndNewData(val Lst_Mst_Product : ArrayList<DmsProduct>?,
                                 val MySummaryTable: MySummaryTable
) {
    /**
     * Returns the list, or a new empty list on each access when it is null.
     */
    val products: ArrayList<DmsProduct> get() {
        return Lst_Mst_Product ?: ArrayList()
    }
}
