/*
 * Gives menu entries fixed integer codes. The codes skip 7, 9 and 10.
 */
package com.ellalor.ecore.main.enums

/**
 * Ordinal and value differ from DASHBOARD onward: DASHBOARD has ordinal 7 but value 8, and
 * STATISTIC has ordinal 10 but value 13.
 */
enum class MainMenu(val value: Int) {
    /**
     * 0
     */
    LIVECHAT(0),

    /**
     * 1
     */
    TICKET(1),

    /**
     * 2
     */
    MESSSENGER(2),

    /**
     * 3
     */
    NOTIFICATION(3),

    /**
     * 4
     */
    MESSAGING(4),

    /**
     * 5
     */
    MONITOR(5),

    /**
     * 6
     */
    SETTING(6),

    /**
     * 8
     */
    DASHBOARD(8),

    /**
     * 11
     */
    INVENTORY(11),

    /**
     * 12
     */
    CUSTOMER(12),

    /**
     * 13
     */
    STATISTIC(13),
}
