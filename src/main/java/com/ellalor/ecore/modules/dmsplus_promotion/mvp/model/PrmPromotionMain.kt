/*
 * Immutable promotion record. Gson's SerializedName maps the JSON keys CurrencyCode and Idx onto
 * lower-case properties.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

data class PrmPromotionMain(
    val Amount: Double? = 0.0,
    @SerializedName("CurrencyCode") val currencyCode: String,
    val ExchangeRate: Int,
    val FlagActive: String,
    @SerializedName("Idx") val idx: Int,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val MapIdx: Any,
    val NetworkID: String,
    val PRMCodeSys: String,
    val Qty: Float? = 0F,
    val TotalValOrd: Double? = 0.0) {

    /**
     * Amount, Qty and TotalValOrd are nullable. These accessors return zero for null, so callers
     * can do arithmetic without null checks.
     */
    fun aMount(): Double{
        return Amount?: 0.0
    }
    fun qty(): Float{
        return Qty?: 0F
    }
    fun totalValOrd(): Double{
        return TotalValOrd?: 0.0
    }
}
