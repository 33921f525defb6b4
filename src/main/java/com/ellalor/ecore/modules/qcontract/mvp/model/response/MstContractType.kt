package com.ellalor.ecore.modules.qcontract.mvp.model.response

/**
 * Unlike CurrencyEx, the fields are non-nullable, and FlagIsEndUser accepts any type.
 */
data class MstContractType(
    val ContractType: String,
    val ContractTypeName: String,
    val Description: String,
    val FlagActive: String,
    val FlagIsEndUser: Any,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val OrgID: String
)
