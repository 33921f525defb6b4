/*
 * Wraps a paged ticket list whose fields may all be null. Each accessor replaces null with an
 * empty string, zero, or an empty list.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class TicketData(
    private val Message: String?,
    private val Trace: String?,
    private val PageIndex: Int?,
    private val PageCount: Int?,
    private val List: ArrayList<Ticket>?,
    private val SortField: String?
) {

    fun message(): String {
        return Message ?: ""
    }
    fun trace(): String {
        return Trace ?: ""
    }
    fun pageIndex(): Int {
        return PageIndex ?: 0
    }
    fun pageCount(): Int {
        return PageCount ?: 0
    }
    /**
     * When List is null, each call returns a new empty list, so items added to it are not kept.
     */
    fun list(): ArrayList<Ticket> {
        return List ?: arrayListOf()
    }
    fun sortField(): String {
        return SortField ?: ""
    }

}
