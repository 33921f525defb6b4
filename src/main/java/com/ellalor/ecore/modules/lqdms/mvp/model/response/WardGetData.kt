/*
 * Wraps a ward query's data, meaning the ward list and its MySummaryTable.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class WardGetData(
    val Lst_Mst_Ward: ArrayList<Ward>? = ArrayList(),
    val MySummaryTable: MySummaryTable
) {
    /**
     * Returns a new empty list when Lst_Mst_Ward is null, so callers never get null.
     */
    val ward: ArrayList<Ward> get() {
        return Lst_Mst_Ward ?: ArrayList()
    }
}
