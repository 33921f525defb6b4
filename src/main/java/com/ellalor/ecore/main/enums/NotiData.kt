package com.ellalor.ecore.main.enums

/**
 * Keys of a push message's data payload, also used as the extras that carry them on.
 */
enum class NotiData(val value: String) {
    /**
     * The strings are the payload keys; constant names can change freely.
     */
    Solution("solution"),
    Type("type"),
    ObjectId("objectId")
}
