/*
 * Holds a district list with its summary table.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class DistrictData(
    val Lst_Mst_District: ArrayList<District>?,
    val MySummaryTable: MySummaryTable?
) {
    /**
     * A null list yields a fresh empty list.
     */
    val districts: ArrayList<District> get() {
        return Lst_Mst_District ?: arrayListOf()
    }

}
