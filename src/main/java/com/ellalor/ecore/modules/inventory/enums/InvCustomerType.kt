/*
 * Customer categories, each with a string code. SUPPLIER's code differs from its constant name.
 */
package com.ellalor.ecore.modules.inventory.enums

enum class InvCustomerType(val value: String) {
    SUPPLIER("FLAGSUPPLIER"),
    ENDUSER("ENDUSER"),
    SHIPPER("SHIPPER"),
}
