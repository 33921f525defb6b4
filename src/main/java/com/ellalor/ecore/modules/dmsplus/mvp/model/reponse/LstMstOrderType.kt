/*
 * Holds one order-type record parsed by Gson, with each property filled from the JSON key in its
 * SerializedName annotation.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so a key missing from the response can leave null in a
 * property declared non-null.
 */
data class LstMstOrderType(
    @SerializedName("FlagActive") val flagActive: String,
    @SerializedName("FlagSellDealer") val flagSellDealer: String,
    @SerializedName("FlagSellDetail") val flagSellDetail: String,
    @SerializedName("FlagSellOut") val flagSellOut: String,
    @SerializedName("LogLUBy") val logLUBy: String,
    @SerializedName("LogLUDTimeUTC") val logLUDTimeUTC: String,
    @SerializedName("NetworkID") val networkID: String,
    @SerializedName("OrderType") val orderType: String,
    @SerializedName("OrderTypeName") val orderTypeName: String,
    @SerializedName("OrgID") val orgID: String
)
