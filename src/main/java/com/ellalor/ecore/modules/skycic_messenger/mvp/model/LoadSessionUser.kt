/*
 * Holds a session user's id, name and image, and each getter returns 0 or an empty string when the
 * value is null.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class LoadSessionUser(
    private val Id: Long?,
    private val Name: String?,
    private val Image: String?
) {
    fun id(): Long {
        return Id ?: 0
    }

    fun name(): String {
        return Name ?: ""
    }

    fun image(): String {
        return Image ?: ""
    }
}
