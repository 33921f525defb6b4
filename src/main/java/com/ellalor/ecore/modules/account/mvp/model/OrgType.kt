/*
 * Organisation type record whose nullable properties all default to zero or empty.
 */
package com.ellalor.ecore.modules.account.mvp.model

data class OrgType(
    val Id: Long? = 0,
    val OrgId: Long? = 0,
    val Name: String? = "",
    val Description: String? = ""
)
