/*
 * Holds customer source records and a summary table; source turns a null list into a new empty
 * list.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class SourceCustomerData(
        val Lst_Mst_CustomerSource: ArrayList<CustomerSource>? = arrayListOf(),
        val MySummaryTable: MySummaryTable
) {
    val source: ArrayList<CustomerSource> get() {
        return Lst_Mst_CustomerSource ?: arrayListOf()
    }
}
