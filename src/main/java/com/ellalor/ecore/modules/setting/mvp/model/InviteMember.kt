/*
 * Pairs a mutable name with a read-only checkAdmin flag.
 */
package com.ellalor.ecore.modules.setting.mvp.model

data class InviteMember (
    var name : String,
    val checkAdmin : Boolean
)
