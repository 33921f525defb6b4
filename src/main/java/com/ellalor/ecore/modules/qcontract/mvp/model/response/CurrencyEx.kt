package com.ellalor.ecore.modules.qcontract.mvp.model.response

/**
 * Every field is nullable, so a missing key in the payload yields null rather than failing the
 * parse.
 */
data class CurrencyEx(
    val BaseCurrencyCode: String?,
    val BuyRate: Int?,
    val CurrencyCode: String?,
    val CurrencyName: String?,
    val InterEx: String?,
    val NetworkID: String?,
    val Remark: String?,
    val SellRate: Int?,
    val UpdatedTime: String?
)
