package com.ellalor.ecore.modules.traceinfo.mvp.model

/**
 * All nullable String fields default to "" when omitted, but an explicit null still stays null.
 * CurrencyRate, OrgID and the three Val fields have no default and must always be supplied.
 */
data class ContractContract(
    val ApprBy: String? = "",
    val ApprDTimeUTC: String? = "",
    val CancelDTimeUTC: String? = "",
    val CoLUBynfirmBy: String? = "",
    val ConfirmBy: String? = "",
    val ConfirmDTimeUTC: String? = "",
    val ContractCode: String? = "",
    val ContractDateUTC: String? = "",
    val ContractFilePath: String? = "",
    val ContractFileSpec: String? = "",
    val ContractFinishReasonFilePath: String? = "",
    val ContractName: String? = "",
    val ContractNo: String? = "",
    val ContractRefNo: String? = "",
    val ContractStatus: String? = "",
    val ContractType: String? = "",
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val CurrencyCode: String? = "",
    val CurrencyRate: Int,
    val EffDateEnd: String? = "",
    val EffDateStart: String? = "",
    val EffStatus: String? = "",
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
    val NetworkID: Long? = 0L,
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
    // Never returns null: a null ContractFilePath comes back as "", so callers can test for
    // emptiness alone. A path of "" and a missing path look the same here.
    fun getContractfilePart(): String {
        return ContractFilePath ?: ""
    }
}
