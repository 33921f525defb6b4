/*
 * Holds one contract party record read from JSON by Gson: the customer, representative, signing,
 * finishing and cancelling details plus the contract amounts. Annotated properties read the quoted
 * JSON key, and the rest read a key equal to the property name. The four value functions give the
 * amounts without null checks.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use, and
 * keys absent from the JSON keep their default. A key sent as JSON null still sets the property to
 * null, which is why each type is nullable.
 */
data class ContractContractParty(
    val BankCode: String? = "",
    @SerializedName("BankName") val bankName: String? = "",
    val CancelBy: String? = "",
    val CancelDTimeUTC: String? = "",
    @SerializedName("ContractCode") val contractCode: String? = "",
    val ContractFileRef: String? = "",
    val ContractFileRefName: String? = "",
    val ContractFileSpec: String? = "",
    val ContractFinishReasonCode: String? = "",
    val ContractFinishReasonFilePath: String? = "",
    val ContractFinishReasonName: String? = "",
    val ContractPartyStatus: String? = "",
    @SerializedName("CustomerAddress") val customerAddress: String? = "",
    val CustomerCodeSys: String? = "",
    val CustomerCode: String? = "",
    @SerializedName("CustomerEmail") val customerEmail: String? = "",
    @SerializedName("CustomerName") val customerName: String? = "",
    @SerializedName("CustomerPhoneNo") val customerPhoneNo: String? = "",
    @SerializedName("CustomerWebsite") val customerWebsite: String? = "",
    val Description: String? = "",
    val FinishDescription: String? = "",
    val FinishFileDesc: String? = "",
    val FinishedBy: String? = "",
    val FinishedDTimeUTC: String? = "",
    val FinishedDate: String? = "",
    val FlagActive: String? = "",
    @SerializedName("FlagOrgCreate") val flagOrgCreate: String? = "",
    val MST: String? = "",
    val NetworkID: String? = "",
    val NetworkIDParty: String? = "",
    @SerializedName("OrgID") val orgID: Long? = 0,
    val OrgIDParty: String? = "",
    @SerializedName("PartyCode") val partyCode: String? = "",
    @SerializedName("Remark") val remark: String? = "",
    @SerializedName("RepresentName") val representName: String? = "",
    @SerializedName("RepresentPosition") val representPosition: String? = "",
    val SignBy: String? = "",
    val SignDateUTC: String? = "",
    val UserCodeSign: String? = "",
    val UserNameSign: String? = "",
    val ValContract: Double? = 0.0,
    val ValPaymented: Double? = 0.0,
    val ValRemain: Double? = 0.0,
    val ValExchange: Double? = 0.0,
    @SerializedName("ContractTypeName") val contractTypeName: String? = "",
    @SerializedName("ContractType") val contractType: String? = "",
    val UserToken: String? = "",


    ) {
    // Each of these four returns the stored amount, or 0.0 when it is null; for example, ValRemain
    // null gives 0.0 and 12.5 gives 12.5.
    fun valContract() = ValContract ?: 0.0
    fun valExchange() = ValExchange ?: 0.0
    fun valPaymented() = ValPaymented ?: 0.0
    fun valRemain() = ValRemain ?: 0.0
}
