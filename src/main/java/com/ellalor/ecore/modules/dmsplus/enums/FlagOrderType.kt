/*
 * Order type flags whose string values repeat their constant names.
 */
package com.ellalor.ecore.modules.dmsplus.enums

enum class FlagOrderType(val value: String) {
    FLAGSELLOUT("FLAGSELLOUT"),
    FLAGSELLDEALER("FLAGSELLDEALER"),
    FLAGSELLRETAIL("FLAGSELLRETAIL")
}
