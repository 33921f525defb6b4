/*
 * Carries a single message string, which Gson reads from the JSON key Message.
 */
package com.ellalor.ecore.modules.account.mvp.model

import com.google.gson.annotations.SerializedName

data class MailRespone(
    @SerializedName("Message") val message: String
)
