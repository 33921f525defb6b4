/*
 * Holds one currency exchange record parsed by Gson; every field is nullable, and only code and
 * name are renamed from their JSON keys.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

data class CurrencyEx(
    val BaseCurrencyCode: String?,
    val BuyRate: Int?,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("CurrencyName") val currencyName: String?,
    val InterEx: String?,
    val NetworkID: String?,
    val Remark: String?,
    val SellRate: Int?,
    val UpdatedTime: String?
)
