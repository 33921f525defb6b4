/*
 * Holds one inventory-in type entry. Its two accessors turn a null code or name into an empty
 * string.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

class InventoryType(

    val InvInType: String? = "",
    val InvInTypeName: String? = "",
    val FlagActive: String? = ""

) {

    fun invInType(): String {
        return InvInType ?: ""
    }

    fun invInTypeName(): String {
        return InvInTypeName ?: ""
    }
}
