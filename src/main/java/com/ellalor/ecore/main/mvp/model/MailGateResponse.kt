/*
 * Mail call result whose nullable fields are read through accessors: success() treats a missing
 * flag as false and errorMessage() treats a missing message as empty.
 */
package com.ellalor.ecore.main.mvp.model

class MailGateResponse(
        val Success: Boolean?,
        val ErrorMessage: String?,
        val ErrorDetail: String?
) {
    fun success(): Boolean {
        return Success ?: false
    }

    fun errorMessage(): String {
        return ErrorMessage ?: ""
    }
}
