/*
 * Holds the parsed government ID type list together with the response's summary table.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class GovIdTypeData(
    val Lst_Mst_GovIDType: ArrayList<GovIDType>? = ArrayList(),
    val MySummaryTable: MySummaryTable
) {
    /**
     * Returns the parsed list, or a new empty list when it is null, so callers can iterate without
     * a null check.
     */
    val govIDType: ArrayList<GovIDType> get() {

        return Lst_Mst_GovIDType ?: arrayListOf()
    }
}
