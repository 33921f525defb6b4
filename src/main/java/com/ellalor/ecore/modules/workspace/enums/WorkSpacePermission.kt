/*
 * Lists permission keys, and each constant's value is the same text as its own name.
 */
package com.ellalor.ecore.modules.workspace.enums

enum class WorkSpacePermission(val value: String) {
    MENU_DASHBOARD("MENU_DASHBOARD"),
    MENU_DASHBOARD_BAO_CAO_XUAT_KHO("MENU_DASHBOARD_BAO_CAO_XUAT_KHO")
}
