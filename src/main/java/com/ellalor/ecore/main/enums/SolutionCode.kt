package com.ellalor.ecore.main.enums

/**
 * Solution codes as the solution list and the notifications carry them.
 */
enum class SolutionCode(val value: String) {
    /**
     * Constant names differ from the codes, so compare against value.
     */
    DMS("DMSPLUS"),
    QRBOX("INVENTORY"),
    CONTRACT("QCONTRACT"),
    SKYCIC("SKYCIC")
}
