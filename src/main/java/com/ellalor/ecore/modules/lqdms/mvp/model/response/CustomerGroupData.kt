/*
 * Holds the customer group list and its MySummaryTable. customerGroup returns an empty list
 * instead of null when the list is absent.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class CustomerGroupData(
    val Lst_Mst_CustomerGroup: ArrayList<LQDmsCustomerGroup>? = arrayListOf(),
    val MySummaryTable: MySummaryTable
){
    val customerGroup: ArrayList<LQDmsCustomerGroup> get() {
        return Lst_Mst_CustomerGroup ?: ArrayList<LQDmsCustomerGroup>()
    }

}
