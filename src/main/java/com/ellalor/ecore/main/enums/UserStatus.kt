/*
 * Integer codes for user presence states.
 */
package com.ellalor.ecore.main.enums

/**
 * OFFLINE has ordinal 4 but value 11.
 */
enum class UserStatus(val value: Int) {
    UNKOWN(0), ONLINE(1), AWAY(2), INVISIBLE(3), OFFLINE(11)
}
