package com.ellalor.ecore.modules.qcontract.mvp.model.response

/**
 * Every field is nullable, so readers must handle null. Qty and the three Val amounts default to
 * zero only when the argument is omitted, not when null is passed.
 */
data class ContractDetail(
    val ContractCode: String?,
    val ContractDtlStatus: String?,
    val DiscountRate: Int?,
    val Idx: String?,
    val LogLUBy: String?,
    val LogLUDTimeUTC: String?,
    val NetworkID: String?,
    val Qty: Float? = 0.0F,
    val Remark: String?,
    val SpecCode: String?,
    val SpecName: String?,
    val UnitCode: String?,
    val UnitName: String?,
    val UnitPrice: Int?,
    val VATRate: Int?,
    val VATRateCode: String?,
    val ValContract: Double? = 0.0,
    val ValDiscount: Double? = 0.0,
    val ValTax: Double? = 0.0

)
