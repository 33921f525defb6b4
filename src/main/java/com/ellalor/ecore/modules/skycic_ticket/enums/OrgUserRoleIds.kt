/*
 * Organisation user roles with integer ids, from None 0 to Admin 3.
 */
package com.ellalor.ecore.modules.skycic_ticket.enums

enum class OrgUserRoleIds(val value: Int) {
    None(0),
    Normal(1),
    Agent(2),
    Admin(3)
}
