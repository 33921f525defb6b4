/*
 * Holds one price list header row that Gson reads from the server's JSON. Each @SerializedName
 * maps a capitalised JSON key to a camelCase property. PrdPriceData carries a list of these
 * alongside the price detail rows.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String except orgID, which is a Long, so flags, dates, counts and codes arrive
 * as text and the caller must parse or compare them.
 */
data class PrdPrice(
    @SerializedName("CountScopeBranch") val countScopeBranch: String,
    @SerializedName("CountScopeCustomerGroup") val countScopeCustomerGroup: String,
    @SerializedName("CountScopeUser") val countScopeUser: String,
    @SerializedName("CreateBy") val createBy: String,
    @SerializedName("CreateDTimeUTC") val createDTimeUTC: String,
    @SerializedName("EffDateEnd") val effDateEnd: String,
    @SerializedName("EffDateStart") val effDateStart: String,
    @SerializedName("FlagActive") val flagActive: String,
    @SerializedName("FlagCommon") val flagCommon: String,
    @SerializedName("FlagScopeBranch") val flagScopeBranch: String,
    @SerializedName("FlagScopeCusType") val flagScopeCusType: String,
    @SerializedName("FlagScopeOrderCreate") val flagScopeOrderCreate: String,
    @SerializedName("FlagShow") val flagShow: String,
    @SerializedName("LUBy") val lUBy: String,
    @SerializedName("LUDTimeUTC") val lUDTimeUTC: String,
    @SerializedName("LogLUBy") val logLUBy: String,
    @SerializedName("LogLUDTimeUTC") val logLUDTimeUTC: String,
    @SerializedName("NetworkID") val networkID: String,
    @SerializedName("OrgID") val orgID: Long,
    @SerializedName("PrdPriceCode") val prdPriceCode: String,
    @SerializedName("PrdPriceName") val prdPriceName: String,
    @SerializedName("Remark") val remark: String
)
