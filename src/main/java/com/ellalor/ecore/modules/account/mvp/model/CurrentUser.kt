/*
 * Holds a current user's profile; each accessor returns its nullable field, or zero or an empty
 * string when the field is null.
 */
package com.ellalor.ecore.modules.account.mvp.model

data class CurrentUser(
    private val Id: Long?,
    private val Email: String?,
    private val Name: String?,
    private val Language: String?,
    private val TimeZone: Int?,
    private val Avatar: String?,
    private val Role: Int?
) {
    fun id() = Id ?: 0L

    fun email() = Email ?: ""

    fun name() = Name ?: ""

    fun language() = Language ?: ""

    /**
     * TimeZone is an Int here, unlike the String TimeZone in AccountActivate, so the default is 0.
     */
    fun timeZone() = TimeZone ?: 0

    fun avartar() = Avatar ?: ""

    fun role() = Role ?: 0
}
