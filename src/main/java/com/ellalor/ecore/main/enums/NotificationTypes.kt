/*
 * Integer codes for notification types, numbered 1 to 5.
 */
package com.ellalor.ecore.main.enums

/**
 * Each value equals ordinal plus one.
 */
enum class NotificationTypes(val value: Int) {
    OrgUserAdd(1),
    SiteAgentAdd(2),
    TicketAssign(3),
    TicketUpdate(4),
    TicketDelete(5)
}
