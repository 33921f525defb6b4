/*
 * Carries the KDE list and summary table from one response.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class EtemFKDEData(
    val Lst_CTE_KDE: ArrayList<EtemFKDE>?,
    val MySummaryTable: MySummaryTable
) {
    /**
     * Never null: a null list gives a new empty list on each read.
     */
    val KDEs: ArrayList<EtemFKDE>
        get() = Lst_CTE_KDE?:ArrayList()
}
