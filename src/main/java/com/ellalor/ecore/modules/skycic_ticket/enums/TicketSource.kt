/*
 * Ticket origin channels with integer codes. All is 0 and Other is 99.
 */
package com.ellalor.ecore.modules.skycic_ticket.enums

enum class TicketSource(val value: Int) {
    All(0),
    Chat(1),
    Facebook(2),
    Email(3),
    Call(4),
    Sms(5),
    Other(99)
}
