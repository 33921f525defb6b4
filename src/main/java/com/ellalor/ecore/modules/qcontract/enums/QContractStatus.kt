/*
 * Lists contract states, each carrying a string value identical to its constant name.
 */
package com.ellalor.ecore.modules.qcontract.enums

enum class QContractStatus(val value: String){
    PENDING("PENDING"),
    APPROVED("APPROVED"),
    PROCESSING("PROCESSING"),
    CANCELED("CANCELED"),
    CONFIRMED("CONFIRMED"),
    FINISHED("FINISHED"),
}
