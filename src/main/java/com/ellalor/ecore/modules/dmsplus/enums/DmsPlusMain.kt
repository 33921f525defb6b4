/*
 * Main sections with Int values 0 to 4, each equal to its ordinal.
 */
package com.ellalor.ecore.modules.dmsplus.enums

enum class DmsPlusMain(val value: Int) {
    DL(0),
    SO(1),
    SR(2),
    PAY(3),
    MENU(4)
}
