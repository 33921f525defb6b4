/*
 * Reference types, each holding a string code identical to its constant name.
 */
package com.ellalor.ecore.modules.inventory.enums

enum class InvRefType(val value: String) {
    ORDERDL("ORDERDL"),
    ORDERSO("ORDERSO"),
    ORDERSR("ORDERSR"),
    RO("RO")
}
