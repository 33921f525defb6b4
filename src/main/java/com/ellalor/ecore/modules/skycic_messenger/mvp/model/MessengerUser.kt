/*
 * Describes a chat user whose nullable fields default to zero or an empty string, with accessors
 * that turn null into those defaults.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class MessengerUser(
    private val Id: Long? = 0L,
    private val Avatar: String? = "",
    private val FullName: String? = "",
    private val Description: String? = "",
    private val OnlineStatus: String? = "",
    private val OnlineTimeout: Long? = 0L
) {
    fun id() = Id ?: 0L

    fun avatar() = Avatar ?: ""

    fun fullName() = FullName ?: ""

    fun description() = Description ?: ""

    fun onlineStatus() = OnlineStatus ?: ""

    fun onlineTimeout() = OnlineTimeout ?: 0L
}
