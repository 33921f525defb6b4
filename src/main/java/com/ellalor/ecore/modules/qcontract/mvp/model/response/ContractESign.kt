package com.ellalor.ecore.modules.qcontract.mvp.model.response

import java.util.ArrayList

/**
 * Response model with every property defaulted, so a missing field keeps its default instead of
 * null unless the payload sends an explicit null. Most fields stay nullable anyway. FileList,
 * PartyList, CheckerList, DetailList and ContractFileSpec are non-nullable, and FlagFileContract,
 * ContractFileSpec, ContractFileName and ContractFilePath are var, so they can be reassigned after
 * the object is built.
 */
data class ContractESign (
        val TContractCode: String? = "",
        val ContractCode: String? = "",
        val ContractName: String? = "",
        val ContractNo: String? = "",
        val ContractRefNo: String? = "",
        val ContractDateUTC: String? = "",
        val EffDateStart: String? = "",
        val ContractType: String? = "",
        val EffDateEnd: String? = "",
        val CurrencyCode: String? = "",
        val CurrencyName: String? = "",
        val CurrencyRate: Double? = 0.0,
        val ContractBody: String? = "",
        val ValContract: Double? = 0.0,
        val ValExchange: Double? = 0.0,
        val ValPaymented: Double? = 0.0,
        val FlagOrgCreate: String? = "",
        val ContractStatus: String? = "",
        val FlagContractAnnex: String? = "",
        var FlagFileContract: String? = "",
        var ContractFileSpec: String = "",
        val ValRemain: Double? = 0.0,
        val AttFileId: String? = "",
        val AttFileName: String? = "",
        val AttIsFilePath: Boolean? = false,
        val IsAttachFileContract: Boolean? = false,
        val SignedFileContent: String? = "",
        var ContractFileName: String? = "",
        var ContractFilePath: String? = "",
        val ContractFileVersion: String? = "",
        val SignType: String? = "",
        val Remark: String? = "",
        val AttList: ArrayList<ContractAtt>? = arrayListOf(),
        val FileList: ArrayList<ContractFile> = arrayListOf(),
        val PartyList: ArrayList<ContractContractParty> = arrayListOf(),
        val CheckerList: ArrayList<ContractChecker> = arrayListOf(),
        val DetailList: ArrayList<ContractDetail> = arrayListOf()
)
