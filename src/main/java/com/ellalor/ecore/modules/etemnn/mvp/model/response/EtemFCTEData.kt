/*
 * Holds a nullable CTE list alongside a summary table.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class EtemFCTEData(
    var Lst_Mst_CTE: ArrayList<EtemFCTE>?,
    var MySummaryTable: MySummaryTable
){
    /**
     * The getter runs on each access, so a null list yields a new empty list every time, and
     * anything added to that list is lost.
     */
    val etemFCTE: ArrayList<EtemFCTE> get() = Lst_Mst_CTE ?: ArrayList()
}
