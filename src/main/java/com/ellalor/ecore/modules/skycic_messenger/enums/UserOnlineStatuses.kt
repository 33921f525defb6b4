/*
 * Five statuses whose value equals their declaration order, from ONLINE as 0 to OFFLINE as 4.
 */
package com.ellalor.ecore.modules.skycic_messenger.enums

enum class UserOnlineStatuses(val value: Int) {
    ONLINE(0),
    BUSY(1),
    AWAY(2),
    INVISIBLE(3),
    OFFLINE(4)
}
