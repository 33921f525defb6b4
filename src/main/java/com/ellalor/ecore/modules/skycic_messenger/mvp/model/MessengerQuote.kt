/*
 * Holds a message that another message quotes. Every field has a default, and each accessor maps
 * null back to that same default.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

data class MessengerQuote(
    private val Idx: Int? = 0,
    private val Detail: String? = "",
    private val Time: String? = "",
    @SerializedName("File") val file: MessengerFile? = MessengerFile(),
    @SerializedName("User") val user: MessengerUser? = MessengerUser()
) {
    fun idx() = Idx ?: 0

    fun detail() = Detail ?: ""

    fun time() = Time ?: ""

    fun file() = file ?: MessengerFile()

    fun user() = user ?: MessengerUser()
}
