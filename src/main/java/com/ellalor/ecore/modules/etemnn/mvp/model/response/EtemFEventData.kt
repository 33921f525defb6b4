/*
 * Wraps a response's event lists and summary table. The events and eventSpec getters return a
 * fresh empty list when the backing list is null, so items added to that list are not kept.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class EtemFEventData(
        var Lst_Event_Event: ArrayList<EtemFEvent>?,
        var Lst_Event_EventSpec: ArrayList<EtemFEventSpec>?,
        @SerializedName("MySummaryTable") var mySummaryTable: MySummaryTable
) {
    val events: ArrayList<EtemFEvent> get() {
        return Lst_Event_Event ?: arrayListOf()
    }

    val eventSpec: ArrayList<EtemFEventSpec> get() {
        return Lst_Event_EventSpec ?: arrayListOf()
    }

}
