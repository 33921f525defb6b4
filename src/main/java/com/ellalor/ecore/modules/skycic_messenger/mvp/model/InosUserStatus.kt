/*
 * Keeps its nullable fields private, and the accessors return 0L or an empty string in place of
 * null.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class InosUserStatus(
    private val Uid: Long?,
    private val Status: String?,
    private val Exp: Long?
) {
    fun uid(): Long = Uid ?: 0L
    fun status(): String = Status ?: ""
    fun exp(): Long = Exp ?: 0L
}
