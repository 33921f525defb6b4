/*
 * Nullable id, name and email. The private fields are read only through accessors that return 0 or
 * an empty string.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class Assign(
        private val Id: Long?,
        private val Name: String?,
        private val Email: String?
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
