/*
 * Access codes for inventory menus and their buttons, each holding a string identical to its
 * constant name. The first five name the export, import, move, audit and report menus. The grouped
 * codes below cover four buttons for each of the first four menus. Create, approve and cancel
 * appear in every group. The fourth button is delete for export, import and move, but finish for
 * audit. Report has no button codes.
 */
package com.ellalor.ecore.modules.inventory.enums

enum class InvSysAccess(val value: String) {
     MENU_INV_EXPORT("MENU_INV_EXPORT"),
     MENU_INV_IMPORT("MENU_INV_IMPORT"),
     MENU_INV_MOVE("MENU_INV_MOVE"),
     MENU_INV_AUDIT("MENU_INV_AUDIT"),
     MENU_INV_REPORT("MENU_INV_REPORT"),

     /*tồn kho (phiếu xuất)*/
     MENU_INV_EXPORT_BTN_CREATE("MENU_INV_EXPORT_BTN_CREATE"),
     MENU_INV_EXPORT_BTN_APPROVE("MENU_INV_EXPORT_BTN_APPROVE"),
     MENU_INV_EXPORT_BTN_CANCEL("MENU_INV_EXPORT_BTN_CANCEL"),
     MENU_INV_EXPORT_BTN_DELETE("MENU_INV_EXPORT_BTN_DELETE"),

     /*tồn kho (phiếu nhập)*/
     MENU_INV_IMPORT_BTN_CREATE("MENU_INV_IMPORT_BTN_CREATE"),
     MENU_INV_IMPORT_BTN_APPROVE("MENU_INV_IMPORT_BTN_APPROVE"),
     MENU_INV_IMPORT_BTN_CANCEL("MENU_INV_IMPORT_BTN_CANCEL"),
     MENU_INV_IMPORT_BTN_DELETE("MENU_INV_IMPORT_BTN_DELETE"),

     /*tồn kho phiếu chuyển*/
     MENU_INV_MOVE_BTN_CREATE("MENU_INV_MOVE_BTN_CREATE"),
     MENU_INV_MOVE_BTN_APPROVE("MENU_INV_MOVE_BTN_APPROVE"),
     MENU_INV_MOVE_BTN_CANCEL("MENU_INV_MOVE_BTN_CANCEL"),
     MENU_INV_MOVE_BTN_DELETE("MENU_INV_MOVE_BTN_DELETE"),

     /*tồn kho phiếu kiểm*/
     MENU_INV_AUDIT_BTN_CREATE("MENU_INV_AUDIT_BTN_CREATE"),
     MENU_INV_AUDIT_BTN_APPROVE("MENU_INV_AUDIT_BTN_APPROVE"),
     MENU_INV_AUDIT_BTN_CANCEL("MENU_INV_AUDIT_BTN_CANCEL"),
     MENU_INV_AUDIT_BTN_FINISH("MENU_INV_AUDIT_BTN_FINISH")
}
