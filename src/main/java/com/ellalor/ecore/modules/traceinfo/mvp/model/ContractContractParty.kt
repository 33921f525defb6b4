/*
 * Holds one contract-party record, covering bank, customer, signing, cancellation and finish
 * details, read from JSON by Gson. Every value is kept as a nullable String, dates and flags
 * included, so nothing is parsed or checked here.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

data class ContractContractParty(
    val BankCode: String? = "",
    val BankName: String? = "",
    val CancelBy: String? = "",
    val CancelDTimeUTC: String? = "",
    val ContractCode: String? = "",
    val ContractFileRef: String? = "",
    val ContractFileRefName: String? = "",
    val ContractFileSpec: String? = "",
    val ContractFinishReasonCode: String? = "",
    val ContractFinishReasonFilePath: String? = "",
    val ContractFinishReasonName: String? = "",
    val ContractPartyStatus: String? = "",
    val CustomerAddress: String? = "",
    val CustomerCodeSys: String? = "",
    val CustomerEmail: String? = "",
    @SerializedName("CustomerName") val customerName: String? = "",
    val CustomerPhoneNo: String? = "",
    val CustomerWebsite: String? = "",
    val Description: String? = "",
    val FinishDescription: String? = "",
    val FinishFileDesc: String? = "",
    val FinishedBy: String? = "",
    val FinishedDTimeUTC: String? = "",
    val FinishedDate: String? = "",
    val FlagActive: String? = "",
    val FlagOrgCreate: String? = "",
    val MST: String? = "",
    @SerializedName("NetworkID") val networkID: String? = "",
    val NetworkIDParty: String? = "",
    val OrgID: String? = "",
    val OrgIDParty: String? = "",
    val PartyCode: String? = "",
    val Remark: String? = "",
    val RepresentName: String? = "",
    val RepresentPosition: String? = "",
    val SignBy: String? = "",
    val SignDateUTC: String? = "",
    val UserCodeSign: String? = "",
    val UserNameSign: String? = ""
)
