/*
 * Integer codes for report kinds, numbered 0 to 2.
 */
package com.ellalor.ecore.main.enums

/**
 * Each value equals its ordinal.
 */
enum class Report(val value: Int) {
    VIEW(0),
    MENU(1),
    INVENTORY(2)
}
