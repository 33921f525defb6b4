/*
 * Potential-customer states, each holding a string code equal to its constant name.
 */
package com.ellalor.ecore.modules.lqdms.enums

enum class CustomerPotentialStatus(var value: String){
    PENDING("PENDING"),
    CONFIRMED("CONFIRMED"),
    REJECTED("REJECTED"),
    CLOSED("CLOSED"),
    EXPIRED("EXPIRED")
}
