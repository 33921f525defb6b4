package com.ellalor.ecore.modules.account.mvp.model

/**
 * Message is non-null in Kotlin but still holds whatever the response carries.
 */
data class MailRespone(
    val Message: String
)
