/*
 * Holds a site id and name, turning null into 0 or empty text.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class Site(private val Id: Long?,private val Name: String?) {
    fun id() = Id ?: 0L
    fun name() = Name ?: ""
}
