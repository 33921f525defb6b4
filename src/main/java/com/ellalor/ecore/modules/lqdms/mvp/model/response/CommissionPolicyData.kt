/*
 * Holds the commission policies, their order types and their detail rows from one reply, with a
 * view of the detail rows that is never null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class CommissionPolicyData(

    val Lst_Mst_CmsPolicyOrderType: ArrayList<MstCmsPolicyOrderType>? = arrayListOf(),

    val Lst_Mst_CommissionPolicy: ArrayList<MstCommissionPolicy>? = arrayListOf(),

    val Lst_Mst_CommissionPolicyDtl: ArrayList<CommissionPolicyDtl>? = arrayListOf(),

    val MySummaryTable: MySummaryTable,

    val c_K_DT_Sys: Any
) {
    /**
     * While the field is null, each read returns a fresh empty list, so writes to it are lost.
     */
    val commissionPolicyDtl get() = Lst_Mst_CommissionPolicyDtl ?: arrayListOf()
}
