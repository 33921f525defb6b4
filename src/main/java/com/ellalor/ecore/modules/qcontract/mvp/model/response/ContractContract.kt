package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * One contract header of Lst_Contract_Contract, under the JSON keys of the contract service. Every
 * field has a default, so an empty instance stands for "no contract loaded"; contractStatus is a
 * var because a successful signing marks the shared contract as approved in place.
 */
data class ContractContract(
    @SerializedName("ContractCode") val contractCode: String? = "",
    @SerializedName("TContractCode") val tContractCode: String? = "",
    @SerializedName("TContractName") val tContracName: String? = "",
    @SerializedName("ContractNo") val contractNo: String? = "",
    @SerializedName("ContractRefNo") val contractRefNo: String? = "",
    @SerializedName("ContractName") val contractName: String? = "",
    @SerializedName("ContractType") val contractType: String? = "",
    @SerializedName("ContractDateUTC") val contractDateUTC: String? = "",
    @SerializedName("ApprDTimeUTC") val apprDTimeUTC: String? = "",
    @SerializedName("EffDateStart") val effDateStart: String? = "",
    @SerializedName("EffDateEnd") val effDateEnd: String? = "",
    @SerializedName("ContractStatus") var contractStatus: String? = "",
    @SerializedName("EffStatus") val effStatus: String? = "",
    @SerializedName("FlagOrgCreate") val flagOrgCreate: String? = "",
    @SerializedName("FlagContractAnnex") val flagContractAnnex: String? = "",
    @SerializedName("CurrencyCode") val currencyCode: String? = "",
    @SerializedName("CurrencyName") val currencyName: String? = "",
    @SerializedName("CurrencyRate") val currencyRate: Double? = 0.0,
    @SerializedName("ValContract") val valContract: Double? = 0.0,
    @SerializedName("ValExchange") val valExchange: Double? = 0.0,
    @SerializedName("ValPaymented") val valPaymented: Double? = 0.0,
    @SerializedName("ValRemain") val valRemain: Double? = 0.0,
    @SerializedName("ContractFileName") val contractFileName: String? = "",
    @SerializedName("ContractFilePath") val contractFilePath: String? = "",
    @SerializedName("ContractFileSpec") val contractFileSpec: String? = "",
    @SerializedName("ContractFileVersion") val contractFileVersion: String? = "",
    @SerializedName("OrgID") val orgID: Long? = 0
) {
    // A null rate reads as 0.0 for display.
    fun currencyRate() = currencyRate ?: 0.0
}
