/*
 * Holds an activated account's profile; each accessor returns its nullable field, or a default
 * when the field is null.
 */
package com.ellalor.ecore.modules.account.mvp.model

data class AccountActivate(
    private val Id: Long?,
    private val Email: String?,
    private val Name: String?,
    private val Language: String?,
    private val TimeZone: String?,
    private val Avatar: String?
) {
    fun id() = Id ?: 0L

    fun email() = Email ?: ""

    fun name() = Name ?: ""

    /**
     * Unlike the other accessors, a missing language falls back to "vn" rather than an empty
     * string.
     */
    fun language() = Language ?: "vn"

    fun timeZone() = TimeZone ?: ""

    fun avatar() = Avatar ?: ""
}
