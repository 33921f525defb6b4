package com.ellalor.ecore.modules.skycic_messenger.mvp.model

/**
 * Defaults let a blank quote be built with no arguments; accessors still guard against explicit
 * nulls from parsing.
 */
data class MessengerQuote(
    private val Idx: Int? = 0,
    private val Detail: String? = "",
    private val Time: String? = "",
    val File: MessengerFile? = MessengerFile(),
    val User: MessengerUser? = MessengerUser()
) {
    fun idx() = Idx ?: 0

    fun detail() = Detail ?: ""

    fun time() = Time ?: ""

    fun file() = File ?: MessengerFile()

    fun user() = User ?: MessengerUser()
}
