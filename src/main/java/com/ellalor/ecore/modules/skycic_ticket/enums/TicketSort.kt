/*
 * Ticket orderings, each mapped to a sort key string, where a _desc suffix means descending.
 */
package com.ellalor.ecore.modules.skycic_ticket.enums

enum class TicketSort(val type: String) {
    NEWEST_CREATE("created_desc"),
    OLDEST_CREATE("created"),
    NEWEST_UPDATE("updated_desc"),
    OLDEST_UPDATE("updated"),
    HIGHT_PRIORITY("priority_desc"),
    LOW_PRIORITY("priority")
}
