/*
 * Holds one contract record parsed by Gson from JSON: header fields, money amounts, signed-file
 * and attachment details, and nested lists of attachments, files, parties, checkers and detail
 * rows. Properties marked with SerializedName read the JSON key given in the annotation. The
 * others are matched by their exact property name, so renaming one of them stops that key from
 * being read.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Gson builds the
 * object through it, and any key missing from the JSON keeps its default: an empty string, 0.0,
 * false or an empty list. The four var properties can be reassigned after parsing, and because
 * they are constructor properties, changing one also changes the results of equals and hashCode.
 */
data class ContractESign (
        val TContractCode: String? = "",
        val ContractCode: String? = "",
        val ContractName: String? = "",
        val ContractNo: String? = "",
        @SerializedName("ContractRefNo") val contractRefNo: String? = "",
        val ContractDateUTC: String? = "",
        @SerializedName("EffDateStart") val effStartDate: String? = "",
        @SerializedName("ContractType") val contractType: String? = "",
        @SerializedName("EffDateEnd") val effEndDate: String? = "",
        @SerializedName("CurrencyCode") val currencyCode: String? = "",
        @SerializedName("CurrencyName") val currencyName: String? = "",
        @SerializedName("CurrencyRate") val currencyRate: Double? = 0.0,
        val ContractBody: String? = "",
        val ValContract: Double? = 0.0,
        val ValExchange: Double? = 0.0,
        val ValPaymented: Double? = 0.0,
        val FlagOrgCreate: String? = "",
        val ContractStatus: String? = "",
        val FlagContractAnnex: String? = "",
        @SerializedName("FlagFileContract") var flagFileContract: String? = "",
        @SerializedName("ContractFileSpec") var contractFileSpec: String = "",
        @SerializedName("ValRemain") val valRemain: Double? = 0.0,
        val AttFileId: String? = "",
        val AttFileName: String? = "",
        val AttIsFilePath: Boolean? = false,
        val IsAttachFileContract: Boolean? = false,
        val SignedFileContent: String? = "",
        @SerializedName("ContractFileName") var contractFileName: String? = "",
        @SerializedName("ContractFileNameAll") val contractFileNameAll: String? = "",
        @SerializedName("FlagContractFileMerge") val flagContractFileMerge: Boolean? = false,
        @SerializedName("FlagContractAvailable") val flagContractAvailable: Boolean? = false,
        @SerializedName("ContractFilePath") var contractFilePath: String? = "",
        @SerializedName("ContractFileVersion") val contractFileVersion: String? = "",
        val SignType: String? = "",
        val Remark: String? = "",
        val AttList: ArrayList<ContractAtt>? = arrayListOf(),
        @SerializedName("FileList") val fileList: ArrayList<ContractFile> = arrayListOf(),
        @SerializedName("PartyList") val contractPartyList: ArrayList<ContractContractParty> = arrayListOf(),
        @SerializedName("CheckerList") val contractCheck: ArrayList<ContractChecker> = arrayListOf(),
        @SerializedName("DetailList") val contractDetailList: ArrayList<ContractDetail> = arrayListOf()
)
