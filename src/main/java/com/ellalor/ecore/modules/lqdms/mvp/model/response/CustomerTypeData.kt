/*
 * Wraps a customer type list with its summary table.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class CustomerTypeData(
    val Lst_Mst_CustomerType: ArrayList<LQDmsCustomerType>? = arrayListOf(),
    val MySummaryTable: MySummaryTable
) {
    /**
     * Returns a new empty list whenever the stored list is null.
     */
    val type: ArrayList<LQDmsCustomerType> get() {
        return Lst_Mst_CustomerType ?: arrayListOf()
    }
}
