/*
 * Groups a contract's data into one Gson-serializable payload made of lists of records from the
 * response model types. Every list starts empty, so callers can build the body with no arguments
 * and fill only the lists they need. Four of the lists hold untyped Any? items.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.body

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractChecker
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContract
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContractParty
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContractTBody
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractHistoryAction

import java.util.ArrayList

data class SendContractBody(
    var Lst_Contract_Attribute_Contract: ArrayList<Any?> = ArrayList(),
    @SerializedName("Lst_Contract_Checker") var lst_Contract_Checker: ArrayList<ContractChecker> = ArrayList(),
    @SerializedName("Lst_Contract_Contract") var lst_Contract_Contract: ArrayList<ContractContract> = ArrayList(),
    var Lst_Contract_ContractDtl: ArrayList<Any?> = ArrayList(),
    var Lst_Contract_ContractFiles: ArrayList<Any?> = ArrayList(),
    @SerializedName("Lst_Contract_ContractParty") var lst_Contract_ContractParty: ArrayList<ContractContractParty> = ArrayList(),
    @SerializedName("Lst_Contract_ContractTBody") var lst_Contract_ContractTBody: ArrayList<ContractContractTBody> = ArrayList(),
    @SerializedName("Lst_Contract_Contract_HistAction") var lst_Contract_Contract_HistAction: ArrayList<ContractHistoryAction> = ArrayList(),
    var Lst_Contract_UserInContract: ArrayList<Any?> = ArrayList()
)
