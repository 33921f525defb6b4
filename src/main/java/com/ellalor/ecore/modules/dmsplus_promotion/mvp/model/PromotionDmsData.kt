package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * Each list defaults to empty, but a deserializer that bypasses Kotlin defaults can still leave
 * one null when the field is absent, so the lists are nullable.
 */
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
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Getters return the list or a new empty list when it is null, so callers can iterate without
     * null checks; adding to that fallback list does not store anything in this object.
     */
    fun getPromotion(): ArrayList<PrmPromotion> {
        return Lst_Prm_Promotion ?: ArrayList()
    }

    /**
     * Same null-to-empty rule as getPromotion.
     */
    fun getPromotionMain(): ArrayList<PrmPromotionMain> {
        return Lst_Prm_PromotionMain ?: ArrayList()
    }

    fun getPromotionPrm(): ArrayList<PrmPromotionPrm> {
        return Lst_Prm_PromotionPrm ?: ArrayList()
    }

    fun getPromotionMainSpec(): ArrayList<PrmPromotionMainSpec> {
        return Lst_Prm_PromotionMainSpec ?: ArrayList()
    }

    fun getPromotionPrmSpec(): ArrayList<PrmPromotionPrmSpec> {
        return Lst_Prm_PromotionPrmSpec ?: ArrayList()
    }

    fun getTimeScope(): ArrayList<PrmTimeScope> {
        return Lst_Prm_TimeScope ?: ArrayList()
    }

    fun getUserScope(): ArrayList<PrmUserScope> {
        return Lst_Prm_UserScope ?: ArrayList()
    }

    fun getMonthScope(): ArrayList<PrmMonthScope> {
        return Lst_Prm_MonthScope ?: ArrayList()
    }

    fun getDayScope(): ArrayList<PrmDayScope> {
        return Lst_Prm_DayScope ?: ArrayList()
    }

    fun getDayOfWeekScope(): ArrayList<PrmDayOfWeekScope> {
        return Lst_Prm_DayOfWeekScope ?: ArrayList()
    }

    fun getCustomerGroupScope(): ArrayList<PrmCustomerGroupScope> {
        return Lst_Prm_CustomerGroupScope ?: ArrayList()
    }

    fun getOrgScope(): ArrayList<PrmOrgScope> {
        return Lst_Prm_OrgScope ?: ArrayList()
    }
}
