/*
 * Carries a province list and summary table; provinces always returns a list, empty when the
 * stored one is null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class ProvinceData(
        val Lst_Mst_Province: ArrayList<Province>?,
        val MySummaryTable: MySummaryTable?
) {
    val provinces: ArrayList<Province> get() {
        return Lst_Mst_Province ?: arrayListOf()
    }
}
