package com.ellalor.ecore.modules.etemnn.mvp.model.body

import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventSpec

import java.util.ArrayList

/**
 * Save payload pairing one event with its spec list; both default to fresh empty instances, so
 * neither is null.
 */
class EventSaveModel(
    var Event_Event: EtemFEvent = EtemFEvent(),
    var Lst_Event_EventSpec: ArrayList<EtemFEventSpec> = ArrayList()
)
