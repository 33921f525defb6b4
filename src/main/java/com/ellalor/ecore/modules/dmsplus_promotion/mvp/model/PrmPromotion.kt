package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

/**
 * Every field is nullable and defaults to an empty string or zero, so an instance can be built
 * with any subset of properties and a missing value reads as blank rather than failing. Flag
 * fields are strings, not booleans, so callers must compare their text; property names keep their
 * uppercase spelling as written.
 */
data class PrmPromotion(
    val BirthDayEffType: String? = "",
    val BudgetVal: Long? = 0,
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val CustomerCodeSys: String? = "",
    val EffDTimeEnd: String? = "",
    val EffDTimeStart: String? = "",
    val FlagAllBirthDay: String? = "",
    val FlagAllCustomerGrp: String? = "",
    val FlagAllDay: String? = "",
    val FlagAllDayOfWeek: String? = "",
    val FlagAllMonth: String? = "",
    val FlagAllOrg: String? = "",
    val FlagAllTime: String? = "",
    val FlagAllUserCode: String? = "",
    val FlagMulti: String? = "",
    val FlagParallel: String? = "",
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
    val Remark: String? = "",
    val mprmmt_PRMMainType: String? = "",
    val mprmmt_PRMMainTypeName: String? = "",
    val mprmpt_PRMPrmType: String? = "",
    val mprmpt_PRMPrmTypeName: String? = ""
)
