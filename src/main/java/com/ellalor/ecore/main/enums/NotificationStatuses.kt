/*
 * Integer codes for notification statuses. The codes are not contiguous.
 */
package com.ellalor.ecore.main.enums

/**
 * DELETED has ordinal 3 but value 10, so use value, not ordinal.
 */
enum class NotificationStatuses(val value: Int) {
    UNREAD(0), READ(1), DONE(2), DELETED(10), ALL(99)
}
