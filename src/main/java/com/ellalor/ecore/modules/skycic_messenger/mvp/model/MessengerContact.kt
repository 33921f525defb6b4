/*
 * Models one contact entry with ids, title, image, summary, partner user, message text, time and
 * unread count. Every getter swaps a null for 0, an empty string, false or a new MessengerUser, so
 * callers never handle nulls.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class MessengerContact(
    private val Id: Long?,
    private val ContactId: Long?,
    private val Title: String?,
    private val Image: String?,
    private val Summary: String?,
    private val PartnerUser: MessengerUser?,
    private val Messages: String?,
    private val Time: String?,
    private val UnreadCount: Int?,
    var Check: Boolean? = false
) {
    fun id(): Long {
        return Id ?: 0
    }

    fun contactId(): Long {
        return ContactId ?: 0
    }

    fun title(): String {
        return Title ?: ""
    }

    fun image(): String {
        return Image ?: ""
    }

    fun summary(): String {
        return Summary ?: ""
    }

    fun partnerUser(): MessengerUser {
        return PartnerUser ?: MessengerUser()
    }

    fun messages(): String {
        return Messages ?: ""
    }

    fun time(): String {
        return Time ?: ""
    }

    fun unreadCount(): Int {
        return UnreadCount ?: 0
    }

    /**
     * Check is the only mutable field and defaults to false, so it can change after the object is
     * built, and a null assigned later still reads as false here.
     */
    fun check(): Boolean {
        return Check ?: false
    }
}
