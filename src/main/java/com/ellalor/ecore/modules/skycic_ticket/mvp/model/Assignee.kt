/*
 * Same shape as Assign, but the fields are public, so the raw nullable values stay readable
 * alongside the defaulting accessors.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class Assignee(
        val Id: Long?,
        val Name: String?,
        val Email: String?
) {
    fun id(): Long {
        return Id ?: 0
    }

    fun name(): String {
        return Name ?: ""
    }

    fun email(): String {
        return Email ?: ""
    }
}
