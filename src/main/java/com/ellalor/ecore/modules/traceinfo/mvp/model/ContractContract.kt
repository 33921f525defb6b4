/*
 * Holds one contract record, with fields named to match JSON keys for Gson. Eight of the
 * properties use @SerializedName to map a capitalised key onto a lowerCamel Kotlin name. The
 * others keep the key's own spelling as their Kotlin name.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * CurrencyRate, OrgID and the three Val amounts have no defaults, so any Kotlin call to the
 * constructor must pass them. The Val amounts are typed Any, so readers must check the runtime
 * type before doing arithmetic. Every other field defaults to "" or 0L.
 */
data class ContractContract(
    val ApprBy: String? = "",
    val ApprDTimeUTC: String? = "",
    val CancelDTimeUTC: String? = "",
    val CoLUBynfirmBy: String? = "",
    val ConfirmBy: String? = "",
    val ConfirmDTimeUTC: String? = "",
    @SerializedName("ContractCode") val contractCode: String? = "",
    @SerializedName("ContractDateUTC") val contractDateUTC: String? = "",
    @SerializedName("ContractFilePath") val contractFilePath: String? = "",
    val ContractFileSpec: String? = "",
    val ContractFinishReasonFilePath: String? = "",
    @SerializedName("ContractName") val contractName: String? = "",
    @SerializedName("ContractNo") val contractNo: String? = "",
    val ContractRefNo: String? = "",
    @SerializedName("ContractStatus") val contractStatus: String? = "",
    val ContractType: String? = "",
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val CurrencyCode: String? = "",
    val CurrencyRate: Int,
    val EffDateEnd: String? = "",
    val EffDateStart: String? = "",
    @SerializedName("EffStatus") val effStatus: String? = "",
    val EmailSend: String? = "",
    val FinishFileDesc: String? = "",
    val FinishedDTimeUTC: String? = "",
    val FlagActive: String? = "",
    val FlagContractAnnex: String? = "",
    val FlagOrgCreate: String? = "",
    val LUDTimeUTC: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val OrgID: String,
    @SerializedName("NetworkID") val networkID: Long? = 0L,
    val Remark: String? = "",
    val SendEmailBy: String? = "",
    val SendEmailDTimeUTC: String? = "",
    val TContractCode: String? = "",
    val UserCodeCreate: String? = "",
    val ValContract: Any,
    val ValExchange: Any,
    val ValPaymented: Any,
    val ValRemain: String? = ""
) {
    // Never null: a null ContractFilePath comes back as "", so callers can test for
    // emptiness alone. A path of "" and a missing path look the same here.
    val contractfilePart: String get() {
        // The getter has no backing field, so it re-reads contractFilePath on every access.
        return contractFilePath ?: ""
    }
}
