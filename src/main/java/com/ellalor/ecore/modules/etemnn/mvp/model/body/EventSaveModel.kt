/*
 * Pairs one EtemFEvent with its list of EtemFEventSpec. The SerializedName annotations make Gson
 * read and write these properties under the JSON keys Event_Event and Lst_Event_EventSpec.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.body

import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventSpec

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class EventSaveModel(
    @SerializedName("Event_Event") var event_Event: EtemFEvent = EtemFEvent(),
    @SerializedName("Lst_Event_EventSpec") var lst_Event_EventSpec: ArrayList<EtemFEventSpec> = ArrayList()
)
