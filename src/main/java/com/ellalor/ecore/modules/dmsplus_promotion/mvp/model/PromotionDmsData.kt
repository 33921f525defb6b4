/*
 * Holds the promotion payload as Gson reads it: twelve nullable lists of promotion records and
 * scope rules, plus a summary table and an untyped value. Each list defaults to empty when built
 * in Kotlin, but a JSON null can still leave it null, so callers should read the non-null getters
 * below rather than the raw fields.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class PromotionDmsData(
    val Lst_Prm_CustomerGroupScope: ArrayList<PrmCustomerGroupScope>? = ArrayList(),
    val Lst_Prm_DayOfWeekScope: ArrayList<PrmDayOfWeekScope>? = ArrayList(),
    val Lst_Prm_DayScope: ArrayList<PrmDayScope>? = ArrayList(),
    val Lst_Prm_MonthScope: ArrayList<PrmMonthScope>? = ArrayList(),
    val Lst_Prm_OrgScope: ArrayList<PrmOrgScope>? = ArrayList(),
    val Lst_Prm_Promotion: ArrayList<PrmPromotion>? = ArrayList(),
    val Lst_Prm_PromotionMain: ArrayList<PrmPromotionMain>? = ArrayList(),
    val Lst_Prm_PromotionMainSpec: ArrayList<PrmPromotionMainSpec>? = ArrayList(),
    val Lst_Prm_PromotionPrm: ArrayList<PrmPromotionPrm>? = ArrayList(),
    val Lst_Prm_PromotionPrmSpec: ArrayList<PrmPromotionPrmSpec>? = ArrayList(),
    val Lst_Prm_TimeScope: ArrayList<PrmTimeScope>? = ArrayList(),
    val Lst_Prm_UserScope: ArrayList<PrmUserScope>? = ArrayList(),
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Every getter returns the stored list when there is one; otherwise it returns a new empty
     * list on each call, so items added to that empty list are lost on the next read.
     */
    val promotion: ArrayList<PrmPromotion> get() {
        return Lst_Prm_Promotion ?: ArrayList()
    }

    val promotionMain: ArrayList<PrmPromotionMain> get() {
        return Lst_Prm_PromotionMain ?: ArrayList()
    }

    val promotionPrm: ArrayList<PrmPromotionPrm> get() {
        return Lst_Prm_PromotionPrm ?: ArrayList()
    }

    val promotionMainSpec: ArrayList<PrmPromotionMainSpec> get() {
        return Lst_Prm_PromotionMainSpec ?: ArrayList()
    }

    val promotionPrmSpec: ArrayList<PrmPromotionPrmSpec> get() {
        return Lst_Prm_PromotionPrmSpec ?: ArrayList()
    }

    val timeScope: ArrayList<PrmTimeScope> get() {
        return Lst_Prm_TimeScope ?: ArrayList()
    }

    val userScope: ArrayList<PrmUserScope> get() {
        return Lst_Prm_UserScope ?: ArrayList()
    }

    val monthScope: ArrayList<PrmMonthScope> get() {
        return Lst_Prm_MonthScope ?: ArrayList()
    }

    val dayScope: ArrayList<PrmDayScope> get() {
        return Lst_Prm_DayScope ?: ArrayList()
    }

    val dayOfWeekScope: ArrayList<PrmDayOfWeekScope> get() {
        return Lst_Prm_DayOfWeekScope ?: ArrayList()
    }

    val customerGroupScope: ArrayList<PrmCustomerGroupScope> get() {
        return Lst_Prm_CustomerGroupScope ?: ArrayList()
    }

    val orgScope: ArrayList<PrmOrgScope> get() {
        return Lst_Prm_OrgScope ?: ArrayList()
    }
}
