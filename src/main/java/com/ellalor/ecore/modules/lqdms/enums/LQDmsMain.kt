/*
 * Main module sections, each with an integer code equal to its ordinal.
 */
package com.ellalor.ecore.modules.lqdms.enums

enum class LQDmsMain(val value: Int) {
    PRODUCT(0),
    CUSTOMER(1),
    ORDER(2),
    COMMISSION(3),
    DEBT(4),
    REPORT(5),
    PROMOTION(6),
    PAY(7)
}
