/*
 * Accessors replace a missing ticket-type id or name with a zero or empty default.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class TicketType(
    private val Id: Long?,
    private val Name: String?)
{
    fun id(): Long {
        return Id ?: 0
    }

    fun name(): String {
        return Name ?: ""
    }
}
