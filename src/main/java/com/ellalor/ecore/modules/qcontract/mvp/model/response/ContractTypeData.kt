/*
 * Holds the contract type list and summary table; callers read the list through a null-safe
 * accessor.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class ContractTypeData(
    val Lst_Mst_ContractType: ArrayList<MstContractType>? = ArrayList(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    // Never returns null: falls back to an empty list
    fun getContractType(): ArrayList<MstContractType> {
        // An explicit JSON null, or Gson building the object without running the constructor
        // defaults, can still leave the list null.
        if (Lst_Mst_ContractType == null) {
            return ArrayList()
        }
        return Lst_Mst_ContractType
    }
}
