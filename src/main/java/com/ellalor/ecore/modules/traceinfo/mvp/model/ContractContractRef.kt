/*
 * Holds one contract record as Gson reads it from JSON. Each property name matches its JSON key,
 * except contractCode and contractStatus, which take their capitalized keys through
 * @SerializedName. Fields typed Any keep whatever value the parser produces for that key.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, it gets equals, hashCode, copy and toString built from every constructor
 * property. NetworkID is the only property with a default and the only one that may be null.
 */
data class ContractContractRef(
    val ApprBy: Any,
    val ApprDTimeUTC: Any,
    val CancelDTimeUTC: Any,
    val CoLUBynfirmBy: Any,
    val ConfirmBy: Any,
    val ConfirmDTimeUTC: Any,
    @SerializedName("ContractCode") val contractCode: String,
    val ContractDateUTC: String,
    val ContractFilePath: Any,
    val ContractFileSpec: Any,
    val ContractFinishReasonFilePath: Any,
    val ContractName: String,
    val ContractNo: String,
    val ContractRefNo: String,
    @SerializedName("ContractStatus") val contractStatus: String,
    val ContractType: Any,
    val CreateBy: String,
    val CreateDTimeUTC: String,
    val CurrencyCode: String,
    val CurrencyRate: Int,
    val EffDateEnd: Any,
    val EffDateStart: Any,
    val EffStatus: Any,
    val EmailSend: Any,
    val FinishFileDesc: Any,
    val FinishedDTimeUTC: Any,
    val FlagActive: String,
    val FlagContractAnnex: String,
    val FlagOrgCreate: String,
    val LUDTimeUTC: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val OrgID: String,
    val NetworkID: String? = "",
    val Remark: Any,
    val SendEmailBy: Any,
    val SendEmailDTimeUTC: Any,
    val TContractCode: String,
    val UserCodeCreate: String,
    val ValContract: Any,
    val ValExchange: Any,
    val ValPaymented: Any,
    val ValRemain: Any
)
