/*
 * Holds one line of a contract as parsed from JSON by Gson: spec, unit, quantity, price, discount
 * and VAT rates, and value amounts.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

data class ContractDetail(
    val ContractCode: String?,
    val ContractDtlStatus: String?,
    @SerializedName("DiscountRate") val discountRate: Int?,
    val Idx: String?,
    val LogLUBy: String?,
    val LogLUDTimeUTC: String?,
    val NetworkID: String?,
    @SerializedName("Qty") val qty: Float? = 0.0F,
    val Remark: String?,
    @SerializedName("SpecCode") val specCode: String?,
    @SerializedName("SpecName") val specName: String?,
    val UnitCode: String?,
    @SerializedName("UnitName") val unitName: String?,
    @SerializedName("UnitPrice") val unitPrice: Int?,
    val VATRate: Int?,
    val VATRateCode: String?,
    @SerializedName("ValContract") val valContract: Double? = 0.0,
    @SerializedName("ValDiscount") val valDiscount: Double? = 0.0,
    val ValTax: Double? = 0.0

)
