/*
 * Holds one parsed contract response. Each nullable list property is filled from the JSON key with
 * the same name. The getters below return those lists with null replaced by an empty list, so
 * callers can iterate without null checks.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

/**
 * The SerializedName annotation maps the capitalized MySummaryTable key onto the lower-case
 * property. The other properties rely on their names matching the keys exactly.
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
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable = MySummaryTable()
) {
    /**
     * A null field yields a new empty list on every call, so items added to it are not kept. A
     * non-null field returns the stored list itself, so changes go into it.
     */
    val contracts: ArrayList<ContractContract> get() {
        return Lst_Contract_Contract ?: arrayListOf()
    }

    val contractCheckers: ArrayList<ContractChecker> get() {
        return Lst_Contract_Checker ?: arrayListOf()
    }

    val contractParties: ArrayList<ContractContractParty> get() {
        return Lst_Contract_ContractParty ?: arrayListOf()
    }

    val contractFiles: ArrayList<ContractFileAttach> get() {
        return Lst_Contract_ContractFiles ?: arrayListOf()
    }

    /**
     * The backing field is a var, so this reflects any list assigned after construction.
     */
    val contractHistory: ArrayList<ContractHistoryAction> get() {
        return Lst_Contract_Contract_HistAction ?: arrayListOf()
    }

    val contractDetail: ArrayList<ContractDetail> get() {
        return Lst_Contract_ContractDtl ?: arrayListOf()
    }

    val contractTBody: ArrayList<ContractContractTBody> get() {
        return Lst_Contract_ContractTBody ?: arrayListOf()
    }

    val userInContract: ArrayList<ContractUserInContract> get() {
        return Lst_Contract_UserInContract ?: arrayListOf()
    }
}
