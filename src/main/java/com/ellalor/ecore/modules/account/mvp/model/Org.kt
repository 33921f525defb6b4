/*
 * Models an organization whose private fields may be null; the accessors replace a missing value
 * with zero, an empty string, false, an empty list or a new OrgType.
 */
package com.ellalor.ecore.modules.account.mvp.model

import java.util.ArrayList

data class Org(
    private val ParentId: Long?,
    private val Id: Long?,
    private val Name: String?,
    private val OrgSize: Int?,
    private val OrgType: OrgType?,
    private val ContactName: String?,
    private val Email: String?,
    private val PhoneNo: String?,
    private val Description: String?,
    private val Enable: Boolean?,
    private val UserList: ArrayList<String>?,
    private val InviteList: ArrayList<String>?,
    private val CurrentUserRole: Int?,
) {
    /**
     * A null ParentId reads as 0L, so it looks the same as a real zero.
     */
    fun parentId() = ParentId ?: 0L

    fun id() = Id ?: 0L

    fun name() = Name ?: ""

    fun orgSize() = OrgSize ?: 0

    fun orgType() = OrgType ?: OrgType()

    fun contactName() = ContactName ?: ""

    fun email() = Email ?: ""

    fun phoneNo() = PhoneNo ?: ""

    fun description() = Description ?: ""

    fun enable() = Enable ?: false

    /**
     * A null list yields a new empty list on each call, and that list is not stored back.
     */
    fun userList() = UserList ?: arrayListOf()

    fun currentUserRole() = CurrentUserRole ?: 0
}
