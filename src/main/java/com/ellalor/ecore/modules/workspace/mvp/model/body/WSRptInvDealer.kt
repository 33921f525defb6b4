/*
 * Pairs CustomerCodeSys with OrgID, and as a data class its equality compares both fields.
 */
package com.ellalor.ecore.modules.workspace.mvp.model.body

data class WSRptInvDealer(
    var CustomerCodeSys : String = "",
    var OrgID : Long = 0
)
