/*
 * Holds product and BOM lists with a summary table, and its getters replace a missing list with an
 * empty one.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class ProductComboData (
        val Lst_Mst_Product: ArrayList<Product>?,
        val Lst_Prd_BOM: ArrayList<Bom>,
        val MySummaryTable: MySummaryTable
) {
        /**
         * Each null case yields a fresh list, so anything added to it is lost.
         */
        val products: ArrayList<Product> get() {
                return Lst_Mst_Product ?: arrayListOf()
        }

        val boms: ArrayList<Bom> get() {
                return Lst_Prd_BOM ?: arrayListOf()
        }
}
