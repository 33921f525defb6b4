/*
 * Holds the data block of a contract search reply, with one field per returned list plus a summary
 * table. Since the list fields are nullable types, the computed properties below give callers a
 * non-null list, falling back to an empty one when the field is null.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class ContractSearchData(
        val Lst_Contract_Attribute_Contract: Any,
        val Lst_Contract_Attribute_ContractDtl: Any,
        val Lst_Contract_Checker: Any,
        val Lst_Contract_Contract: ArrayList<ContractContract>? = arrayListOf(),
        val Lst_Contract_ContractDtl: ArrayList<Any?>,
        val Lst_Contract_ContractFiles: ArrayList<ContractFiles>? = arrayListOf(),
        val Lst_Contract_ContractParty: ArrayList<ContractContractParty>? = arrayListOf(),
        val Lst_Contract_ContractTBody: ArrayList<ContractContractTBody>? = arrayListOf(),
        val Lst_Contract_Contract_Base64: Any,
        val Lst_Contract_Contract_HistAction: Any,
        val Lst_Contract_Contract_Ref: ArrayList<ContractContractRef>? = arrayListOf(),
        val Lst_Contract_UserInContract: Any,
        val MySummaryTable: MySummaryTable,
        val c_K_DT_Sys: Any
) {
    /**
     * Each property builds a fresh empty list on every call while its field is null, so items
     * added to that result are not kept.
     */
    val contract: ArrayList<ContractContract> get() {
        return Lst_Contract_Contract ?: arrayListOf()
    }

    val contractParties: ArrayList<ContractContractParty> get() {
        return Lst_Contract_ContractParty ?: arrayListOf()
    }

    val tBody: ArrayList<ContractContractTBody> get() {
        return Lst_Contract_ContractTBody ?: arrayListOf()
    }

    val contractRef: ArrayList<ContractContractRef> get() {
        return Lst_Contract_Contract_Ref ?: arrayListOf()
    }

    val contractFile: ArrayList<ContractFiles> get() {
        return Lst_Contract_ContractFiles ?: arrayListOf()
    }
}
