package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class ProvinceData(
        val Lst_Mst_Province: ArrayList<Province>?,
        val MySummaryTable: MySummaryTable?
) {
    fun getProvinces(): ArrayList<Province> {
        // An absent list yields a fresh empty list, so callers can iterate without null checks.
        return Lst_Mst_Province ?: arrayListOf()
    }
}
