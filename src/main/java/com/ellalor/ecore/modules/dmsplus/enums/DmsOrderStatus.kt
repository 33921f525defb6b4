/*
 * Order status values, each carrying a string identical to its name.
 */
package com.ellalor.ecore.modules.dmsplus.enums

enum class DmsOrderStatus(val value: String) {
    PENDING("PENDING"),
    APPROVE("APPROVE"),
    CANCEL("CANCEL")
}
