/*
 * Payment status values, each carrying a string that matches its constant name.
 */
package com.ellalor.ecore.modules.dmsplus.enums

enum class PaymentStatus(val value: String) {
    PENDING("PENDING"),
    PROCESS("PROCESS"),
    PAID("PAID"),
    FAILED("FAILED"),
    CANCELED("CANCELED")
}
