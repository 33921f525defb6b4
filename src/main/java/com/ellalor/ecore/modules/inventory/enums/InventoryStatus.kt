/*
 * Status codes, each holding a string identical to its constant name.
 */
package com.ellalor.ecore.modules.inventory.enums

enum class InventoryStatus(val value: String) {
    PENDING("PENDING"),
    APPROVE("APPROVE"),
    FINISH("FINISH"),
    CANCEL("CANCEL"),
    DELETE("DELETE")
}
