package com.ellalor.ecore.modules.skycic_monitor.enums

/**
 * Filters of the monitoring list: all, idle, served (an agent is on it) and unanswered.
 */
enum class MonitoringSearch {
    /**
     * The declaration order fixes ordinal() and values() for these filters.
     */
    ALL, IDLE, SERVER, UNANSWER
}
