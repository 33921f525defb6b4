package com.ellalor.ecore.main.enums

/**
 * Inventory (QRBox) screens a notification's type can open.
 */
enum class QrBoxMenu(val value: String) {
    /**
     * Values must match the notification type strings exactly, case included.
     */
    INV_IN("INV_IN"),
    INV_OUT("INV_OUT"),
    INV_MOVE("INV_MOVE"),
    INV_AUDIT("INV_AUDIT")
}
