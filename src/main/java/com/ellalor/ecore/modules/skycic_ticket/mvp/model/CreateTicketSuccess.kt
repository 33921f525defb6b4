/*
 * Holds the organisation, site and ticket ids of a created ticket.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class CreateTicketSuccess(val orgId: Long, val siteId: Long, val id: Long) {
}
