/*
 * Wraps the promotion-type list payload; its getter never yields null, returning a fresh empty
 * list whenever the parsed list is absent.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class PromotionPrmTypeData(
        val Lst_Mst_PromotionPrmType: ArrayList<PromotionPrmType>? = ArrayList(),
        val MySummaryTable: MySummaryTable,
        val c_K_DT_Sys: Any
){
    val prmType: ArrayList<PromotionPrmType> get() {
        if (Lst_Mst_PromotionPrmType != null) {
            return Lst_Mst_PromotionPrmType!!
        }
        return ArrayList()
    }
}
