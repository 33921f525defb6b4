/*
 * Ticket message record whose nullable constructor values are read through accessors that turn
 * null into 0, an empty string or an empty list, so callers never handle nulls.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import java.util.ArrayList

/**
 * Only ms is a public property; the other values can be read only through their same-named
 * accessors.
 */
data class TicketMessage(
    private val idx: Int?,
                         val ms: String?,
                         private val act: Int?,
                         private val an: String?,
                         private val atts: ArrayList<FileAttach>?,
                         private val dtl: String?,
                         private val date: String?) {
    fun idx(): Int {
        return idx ?: 0
    }
    fun ms(): String {
        return ms ?: ""
    }
    fun act(): Int {
        return act ?: 0
    }
    fun an(): String {
        return an ?: ""
    }
    fun atts(): ArrayList<FileAttach> {
        // A null atts gives a fresh list on every call, so items added to the returned list are
        // not kept.
        return atts ?: ArrayList()
    }
    fun dtl(): String {
        return dtl ?: ""
    }
    fun date(): String {
        return date ?: ""
    }
}
