/*
 * Gson model for one price record; every property is nullable and has a default, and all scope
 * flags and counts are kept as strings.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

class PrdPrice(

    val OrgID: Long? = 0L,
    @SerializedName("PrdPriceCode") val prdPriceCode: String? = "",
    val NetworkID: Long? = 0L,
    val PrdPriceName: String? = "",
    val EffDateStart: String? = "",
    val EffDateEnd: String? = "",
    val FlagCommon: String? = "",
    val FlagScopeBranch: String? = "",
    val FlagScopeOrderCreate: String? = "",
    val FlagScopeOrderType: String? = "",
    val FlagScopeCusType: String? = "",
    val FlagActive: String? = "",
    val CreateDTimeUTC: String? = "",
    val CreateBy: String? = "",
    val LUDTimeUTC: String? = "",
    val LUBy: String? = "",
    val Remark: String? = "",
    val LogLUDTimeUTC: String? = "",
    val LogLUBy: String? = "",
    val FlagShow: String? = "",
    val CountScopeBranch: String? = "",
    val CountScopeUser: String? = "",
    val CountScopeCustomerGroup: String? = ""


) {
}
