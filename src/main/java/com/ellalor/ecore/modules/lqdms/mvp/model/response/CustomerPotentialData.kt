/*
 * Wraps a response carrying potential-customer records, their detail rows and a summary table.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class CustomerPotentialData(val Lst_Mst_Customer_Potential: ArrayList<CustomerPotential>? = arrayListOf(), val Lst_Mst_Customer_PotentialDtl: ArrayList<CustomerPotentialDtl>? = arrayListOf(), @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable, val c_K_DT_Sys: Any) {
    /**
     * Each getter returns an empty list when its field is null, so callers can iterate without
     * null checks.
     */
    fun getPotentialDtl(): ArrayList<CustomerPotentialDtl> = Lst_Mst_Customer_PotentialDtl ?: arrayListOf()
    fun getCustomer(): ArrayList<CustomerPotential> = Lst_Mst_Customer_Potential ?: arrayListOf()
}
