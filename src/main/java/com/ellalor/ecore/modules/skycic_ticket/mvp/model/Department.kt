/*
 * Department with its users. The accessors replace a null id, name or list with 0, an empty string
 * or a new empty list.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

data class Department(
        private val Id: Long?,
        private val Name: String?,
        private val UserList: ArrayList<Assign>?
) {
    fun id(): Long {
        return Id ?: 0
    }

    fun name(): String {
        return Name ?: ""
    }

    /**
     * When UserList is null, each call returns a new list, so changes made to it are not kept.
     */
    fun userList(): ArrayList<Assign> {
        return UserList ?: ArrayList()
    }
}
