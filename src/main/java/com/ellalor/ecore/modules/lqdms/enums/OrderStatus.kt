/*
 * Order states; FINISHED's code is FINISH, so compare by value, not constant name.
 */
package com.ellalor.ecore.modules.lqdms.enums

enum class OrderStatus(var value: String) {
    PENDING("PENDING"),
    APPROVE("APPROVE"),
    FINISHED("FINISH"),
    GENERATED("GENERATED"),
    CANCEL("CANCEL"),
    PAID("PAID")
}
