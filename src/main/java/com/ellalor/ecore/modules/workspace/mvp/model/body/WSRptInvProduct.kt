/*
 * Pairs ProductCodeUser with OrgID, and as a data class its equality compares both fields.
 */
package com.ellalor.ecore.modules.workspace.mvp.model.body

data class WSRptInvProduct(
    var ProductCodeUser : String = "",
    var OrgID : Long = 0
)
