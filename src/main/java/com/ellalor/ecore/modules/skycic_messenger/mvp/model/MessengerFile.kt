package com.ellalor.ecore.modules.skycic_messenger.mvp.model

/**
 * Default arguments allow an empty instance, which LoadStickMessageData and MessengerContact-style
 * fallbacks rely on.
 */
data class MessengerFile(
    private val Url: String? = "",
    private val Name: String? = "",
    private val UserName: String? = "",
    private val Time: String? = ""
) {
    fun url(): String {
        return Url ?: ""
    }

    fun name(): String {
        return Name ?: ""
    }

    fun userName(): String {
        return UserName ?: ""
    }

    fun time(): String {
        return Time ?: ""
    }
}
