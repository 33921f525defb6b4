package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

/**
 * The list fields are nullable even though they default to empty lists, so a deserializer can
 * still set them to null when a key arrives as null. Callers should read them through the getters,
 * which never return null.
 */
data class ContractData(
    val Lst_Contract_Attribute_Contract: ArrayList<ContractAttributeContract>? = arrayListOf(),
    val Lst_Contract_Attribute_ContractDtl: ArrayList<Any>? = arrayListOf(),
    val Lst_Contract_Checker: ArrayList<ContractChecker>? = arrayListOf(),
    val Lst_Contract_Contract: ArrayList<ContractContract>? = arrayListOf(),
    val Lst_Contract_ContractDtl: ArrayList<ContractDetail>? = arrayListOf(),
    val Lst_Contract_ContractFiles: ArrayList<ContractFileAttach>? = arrayListOf(),
    val Lst_Contract_ContractParty: ArrayList<ContractContractParty>? = arrayListOf(),
    val Lst_Contract_ContractTBody: ArrayList<ContractContractTBody>? = arrayListOf(),
    val Lst_Contract_Contract_Base64: ArrayList<Any>? = arrayListOf(),
    val Lst_Contract_UserInContract: ArrayList<ContractUserInContract>? = arrayListOf(),
    var Lst_Contract_Contract_HistAction: ArrayList<ContractHistoryAction>? = arrayListOf(),
    val MySummaryTable: MySummaryTable = MySummaryTable()
) {
    /**
     * When the field is null, this returns a new empty list that is not stored. Anything added to
     * it is lost.
     */
    fun getContracts(): ArrayList<ContractContract> {
        return Lst_Contract_Contract ?: arrayListOf()
    }

    fun getContractCheckers(): ArrayList<ContractChecker> {
        return Lst_Contract_Checker ?: arrayListOf()
    }

    fun getContractParties(): ArrayList<ContractContractParty> {
        return Lst_Contract_ContractParty ?: arrayListOf()
    }

    fun getContractFiles(): ArrayList<ContractFileAttach> {
        return Lst_Contract_ContractFiles ?: arrayListOf()
    }

    /**
     * Lst_Contract_Contract_HistAction is a var, so it can be replaced after construction. Each
     * call reads its current value, and null falls back to an empty list.
     */
    fun getContractHistory(): ArrayList<ContractHistoryAction> {
        return Lst_Contract_Contract_HistAction ?: arrayListOf()
    }

    fun getContractDetail(): ArrayList<ContractDetail> {
        return Lst_Contract_ContractDtl ?: arrayListOf()
    }

    fun getContractTBody(): ArrayList<ContractContractTBody> {
        return Lst_Contract_ContractTBody ?: arrayListOf()
    }

    fun getUserInContract(): ArrayList<ContractUserInContract> {
        return Lst_Contract_UserInContract ?: arrayListOf()
    }
}
