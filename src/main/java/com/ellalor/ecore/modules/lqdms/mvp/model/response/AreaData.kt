/*
 * Holds an area response's list; area returns a new empty list whenever Lst_Mst_Area is null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class AreaData (
    val Lst_Mst_Area: ArrayList<Area>? = arrayListOf(),
    val MySummaryTable: MySummaryTable?
){
    val area: ArrayList<Area> get() {
        return Lst_Mst_Area?: arrayListOf()
    }
}
