package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * Field names match the server's keys exactly, so renaming one breaks mapping. Every value arrives
 * as a string except OrgID, including flags, counts and dates.
 */
data class PrdPrice(
    val CountScopeBranch: String,
    val CountScopeCustomerGroup: String,
    val CountScopeUser: String,
    val CreateBy: String,
    val CreateDTimeUTC: String,
    val EffDateEnd: String,
    val EffDateStart: String,
    val FlagActive: String,
    val FlagCommon: String,
    val FlagScopeBranch: String,
    val FlagScopeCusType: String,
    val FlagScopeOrderCreate: String,
    val FlagShow: String,
    val LUBy: String,
    val LUDTimeUTC: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val OrgID: Long,
    val PrdPriceCode: String,
    val PrdPriceName: String,
    val Remark: String
)
