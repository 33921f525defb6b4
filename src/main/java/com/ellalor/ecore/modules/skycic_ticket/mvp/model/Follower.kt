/*
 * Pairs an id with a user; user() substitutes a new User() when null.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class Follower(val id: Long? = 0L, val user: User? = User()) {
    fun user() = user ?: User()
}
