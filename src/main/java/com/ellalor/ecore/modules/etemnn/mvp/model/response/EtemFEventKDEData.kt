/*
 * Holds a KDE list and summary table; getEventKDEs swaps a null list for a new empty list that it
 * never stores.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class EtemFEventKDEData(
    var Lst_CTE_KDE: ArrayList<EtemFEventKDE>?,
    var MySummaryTable: MySummaryTable
){
    fun getEventKDEs(): ArrayList<EtemFEventKDE> {
        val events = Lst_CTE_KDE ?: ArrayList()
        return events
    }
}
