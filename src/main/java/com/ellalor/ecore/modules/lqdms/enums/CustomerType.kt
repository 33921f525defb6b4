/*
 * Customer categories, each carrying a string code identical to its constant name.
 */
package com.ellalor.ecore.modules.lqdms.enums

enum class CustomerType(val value: String) {
    NPP("NPP"),
    CHINHANH("CHINHANH"),
    PARTNER("PARTNER")
}
