/*
 * Mutable holder of user identifiers sent for a permission lookup, defaulting to empty strings and
 * zero.
 */
package com.ellalor.ecore.modules.workspace.mvp.model.body

class WSPermissionGetBody (
    var WAUserCode: String = "",
    var UserId: Long = 0,
    var Inos_OrgId: Long = 0,
    var Email: String = ""
)
