/*
 * Access keys: five menu-level entries, then button entries grouped by menu. Each order menu has
 * create, edit, delete, pay and detail, and payment has save, update, delete and pay. Every value
 * string equals its constant name.
 */
package com.ellalor.ecore.modules.dmsplus.enums

enum class DmsSysAccess(val value: String) {
    MENU_ORDER_DL("MENU_ORDER_DL"),
    MENU_ORDER_SO("MENU_ORDER_SO"),
    MENU_ORDER_RT("MENU_ORDER_RT"),
    MENU_PAYMENT("MENU_PAYMENT"),
    MENU_PROMOTION("MENU_PROMOTION"),

    /**
     * Each button key is its menu key followed by _BTN_ and the action.
     */
    MENU_ORDER_DL_BTN_CREATE("MENU_ORDER_DL_BTN_CREATE"),
    MENU_ORDER_DL_BTN_EDIT("MENU_ORDER_DL_BTN_EDIT"),
    MENU_ORDER_DL_BTN_DELETE("MENU_ORDER_DL_BTN_DELETE"),
    MENU_ORDER_DL_BTN_PAY("MENU_ORDER_DL_BTN_PAY"),
    MENU_ORDER_DL_BTN_DETAIL("MENU_ORDER_DL_BTN_DETAIL"),

    MENU_ORDER_SO_BTN_CREATE("MENU_ORDER_SO_BTN_CREATE"),
    MENU_ORDER_SO_BTN_EDIT("MENU_ORDER_SO_BTN_EDIT"),
    MENU_ORDER_SO_BTN_DELETE("MENU_ORDER_SO_BTN_DELETE"),
    MENU_ORDER_SO_BTN_PAY("MENU_ORDER_SO_BTN_PAY"),
    MENU_ORDER_SO_BTN_DETAIL("MENU_ORDER_SO_BTN_DETAIL"),

    MENU_ORDER_RT_BTN_CREATE("MENU_ORDER_RT_BTN_CREATE"),
    MENU_ORDER_RT_BTN_EDIT("MENU_ORDER_RT_BTN_EDIT"),
    MENU_ORDER_RT_BTN_DELETE("MENU_ORDER_RT_BTN_DELETE"),
    MENU_ORDER_RT_BTN_PAY("MENU_ORDER_RT_BTN_PAY"),
    MENU_ORDER_RT_BTN_DETAIL("MENU_ORDER_RT_BTN_DETAIL"),

    MENU_PAYMENT_BTN_SAVE("MENU_PAYMENT_BTN_SAVE"),
    MENU_PAYMENT_BTN_UPDATE("MENU_PAYMENT_BTN_UPDATE"),
    MENU_PAYMENT_BTN_DELETE("MENU_PAYMENT_BTN_DELETE"),
    MENU_PAYMENT_BTN_PAY("MENU_PAYMENT_BTN_PAY"),
}
