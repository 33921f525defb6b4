/*
 * Order number type keys, each value string identical to its name.
 */
package com.ellalor.ecore.modules.dmsplus.enums

enum class OrderNoType(val value: String) {
    ORDERDLNOSYS("ORDERDLNOSYS"),
    ORDERSONOSYS("ORDERSONOSYS"),
    ORDERSRNOSYS("ORDERSRNOSYS"),
    PMTORDNOSYS("PMTORDNOSYS")
}
