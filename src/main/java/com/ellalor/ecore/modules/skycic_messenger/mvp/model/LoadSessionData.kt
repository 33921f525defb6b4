/*
 * Keeps one loaded session's fields private and exposes each through an accessor that swaps null
 * for a default. Callers therefore cannot tell a missing field from a real zero or empty value.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class LoadSessionData(
    private val Id: Long?,
    private val ContactId: Long?,
    private val Title: String?,
    private val Image: String?,
    private val Type: Int?,
    private val PartnerUser: MessengerUser?,
    private val UserList: ArrayList<LoadSessionUser>?,
    private val Messages: ArrayList<MessengerMessage>?,
    private val ImageList: ArrayList<MessengerFile>?,
    private val AttachList: ArrayList<MessengerFile>?,
    private val ViewStatus: Int?,
) {
    fun id(): Long = Id ?: 0L
    fun contactId(): Long = ContactId ?: 0L
    fun title(): String = Title ?: ""
    fun image(): String = Image ?: ""
    fun type(): Int = Type ?: 0
    fun partnerUser(): MessengerUser = PartnerUser ?: MessengerUser()
    /**
     * When UserList is null, each call returns a new empty list, so items added to it are not
     * kept.
     */
    fun userList(): ArrayList<LoadSessionUser> = UserList ?: arrayListOf()
    fun messages(): ArrayList<MessengerMessage> = Messages ?: arrayListOf()
    fun imageList(): ArrayList<MessengerFile> = ImageList ?: arrayListOf()
    fun attachList(): ArrayList<MessengerFile> = AttachList ?: arrayListOf()
    /**
     * A missing status gives 0, which is the value of ChatSessionViewStatus.None.
     */
    fun viewStatus(): Int = ViewStatus ?: 0
}
