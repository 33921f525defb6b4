/*
 * Groups the main type list with promotion links, a summary table and an untyped value.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class PromotionMainTypeData(val Lst_Mst_PromotionMainType: ArrayList<PromotionMainType>? = ArrayList(),
                                 val Lst_Prm_PrmInMain: List<PrmPrmInMain>,
                                 val MySummaryTable: MySummaryTable,
                                 val c_K_DT_Sys: Any) {
    /**
     * Falls back to a new empty list when the list is null, so callers need no null check.
     */
    val maintType: ArrayList<PromotionMainType> get() = Lst_Mst_PromotionMainType ?: ArrayList()
}
