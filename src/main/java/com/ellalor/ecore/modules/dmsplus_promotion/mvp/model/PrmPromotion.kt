package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to an empty string or zero, so an instance can be built
 * with any subset of properties and a missing value reads as blank rather than failing. Flag
 * fields are strings, not booleans, so callers must compare their text; JSON keys keep their
 * uppercase spelling as written.
 */
data class PrmPromotion(
    @SerializedName("BirthDayEffType") val birthDayEffType: String? = "",
    val BudgetVal: Long? = 0,
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val CustomerCodeSys: String? = "",
    @SerializedName("EffDTimeEnd") val effDTimeEnd: String? = "",
    @SerializedName("EffDTimeStart") val effDTimeStart: String? = "",
    @SerializedName("FlagAllBirthDay") val flagAllBirthDay: String? = "",
    val FlagAllCustomerGrp: String? = "",
    @SerializedName("FlagAllDay") val flagAllDay: String? = "",
    @SerializedName("FlagAllDayOfWeek") val flagAllDayOfWeek: String? = "",
    @SerializedName("FlagAllMonth") val flagAllMonth: String? = "",
    val FlagAllOrg: String? = "",
    @SerializedName("FlagAllTime") val flagAllTime: String? = "",
    val FlagAllUserCode: String? = "",
    @SerializedName("FlagMulti") val flagMulti: String? = "",
    @SerializedName("FlagParallel") val flagParallel: String? = "",
    val FlagShow: String? = "",
    val InActiveBy: String? = "",
    val InActiveDTimeUTC: String? = "",
    val LUBy: String? = "",
    val LUDTimeUTC: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: String? = "",
    val OrgID: String? = "",
    val PRMCode: String? = "",
    val PRMCodeSys: String? = "",
    val PRMMainType: String? = "",
    val PRMName: String? = "",
    val PRMPrdType: String? = "",
    val PRMStatus: String? = "",
    @SerializedName("Remark") val remark: String? = "",
    val mprmmt_PRMMainType: String? = "",
    val mprmmt_PRMMainTypeName: String? = "",
    val mprmpt_PRMPrmType: String? = "",
    val mprmpt_PRMPrmTypeName: String? = ""
)
