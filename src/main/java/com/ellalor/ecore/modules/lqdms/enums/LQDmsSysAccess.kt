/*
 * Maps string codes for the module's menus and the buttons inside them onto enum constants. The
 * first eight constants cover menu entries. Button entries follow, and each button code extends
 * its menu's code with a _BTN_ part.
 */
package com.ellalor.ecore.modules.lqdms.enums

enum class LQDmsSysAccess (val value: String) {
    /**
     * Constant names here drop the MENU_ prefix and part of the string, so code that matches
     * server values must compare against value, not name.
     */
    PRODUCT                         ("MENU_LQDMS_PRODUCT"),
    CUSTOMER                        ("MENU_LQDSM_CUSTOMER"),
    ORDERSR                         ("MENU_LQDSM_ORDERSR"),
    REPORT                          ("MENU_LQDMS_REPORT"),
    PROMOTION                       ("MENU_LQDMS_PROMOTION"),
    COMMISION                       ("MENU_LQDMS_COMMISION"),
    DEBT                            ("MENU_LQDMS_DEBT"),
    PAYMENT                         ("MENU_LQDMS_PAYMENT"),
    PRODUCT_BTN_BUY_NOW             ("MENU_LQDMS_PRODUCT_BTN_BUY_NOW"),
    CUSTOMER_BTN_SAVE               ("MENU_LQDSM_CUSTOMER_BTN_SAVE"),
    CUSTOMER_BTN_DELETE             ("MENU_LQDSM_CUSTOMER_BTN_DELETE"),
    ORDERSR_BTN_SAVE                ("MENU_LQDSM_ORDERSR_BTN_SAVE"),
    ORDERSR_BTN_APPROVE             ("MENU_LQDSM_ORDERSR_BTN_APPROVE"),
    ORDERSR_BTN_PAYMENT             ("MENU_LQDSM_ORDERSR_BTN_PAYMENT"),
    ORDERSR_BTN_CONFIRM_PAYMENT     ("MENU_LQDSM_ORDERSR_BTN_CONFIRM_PAYMENT"),
    ORDERSR_BTN_DELETE              ("MENU_LQDSM_ORDERSR_BTN_DELETE"),
    ORDERSR_BTN_CANCEL              ("MENU_LQDSM_ORDERSR_BTN_CANCEL"),
    ORDERSR_BTN_GEN_SYSTEM          ("MENU_LQDSM_ORDERSR_BTN_GEN_SYSTEM"),
    /**
     * These two codes extend the report menu code with a sub-report name rather than a _BTN_ part.
     */
    REPORT_PARTNER_COMMISSION       ("MENU_LQDMS_REPORT_PARTNER_COMMISSION"),
    REPORT_PARTNER_DEBT             ("MENU_LQDMS_REPORT_PARTNER_DEBT"),
    PAYMENT_BTN_SAVE                ("MENU_LQDMS_PAYMENT_BTN_SAVE"),
    PAYMENT_BTN_PAYMENT             ("MENU_LQDMS_PAYMENT_BTN_PAYMENT"),
    PAYMENT_BTN_CONFIRM_PAYMENT     ("MENU_LQDMS_PAYMENT_BTN_CONFIRM_PAYMENT"),
    PAYMENT_BTN_DELETE              ("MENU_LQDMS_PAYMENT_BTN_DELETE"),
    PAYMENT_BTN_CANCEL              ("MENU_LQDMS_PAYMENT_BTN_CANCEL"),

    /**
     * From here on, constant names match their string codes exactly, with one menu entry followed
     * by six of its buttons.
     */
    MENU_LQDMS_CUSTOMER_POTENTIAL                   ("MENU_LQDMS_CUSTOMER_POTENTIAL"),
    MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_SAVE          ("MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_SAVE"),
    MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_DELETE        ("MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_DELETE"),
    MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_UPDATE        ("MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_UPDATE"),
    /**
     * The CONFIRMED, REJECTED and CLOSED buttons share their names with CustomerPotentialStatus
     * states.
     */
    MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_CONFIRMED     ("MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_CONFIRMED"),
    MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_REJECTED      ("MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_REJECTED"),
    MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_CLOSED        ("MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_CLOSED")
}
