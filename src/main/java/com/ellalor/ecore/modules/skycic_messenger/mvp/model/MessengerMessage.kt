/*
 * Holds one chat message read by Gson, with keys taken from the field names or from the
 * SerializedName values. Each accessor swaps null for zero, an empty string or a new default
 * object.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

class MessengerMessage(
    private val SessionId: Long?,
    @SerializedName("Activ") var activ: Int?,
    private val Idx: Int?,
    @SerializedName("Detail") var detail: String?,
    private val Time: String?,
    @SerializedName("User") val user: MessengerUser?,
    @SerializedName("File") val file: MessengerFile?,
    @SerializedName("QuoteMessage") val quoteMessage: MessengerQuote?,
    private val Status: Int? = 0
) {
    fun sessionId() = SessionId ?: 0L

    fun activ() = activ ?: 0

    fun idx() = Idx ?: 0

    fun detail() = detail ?: ""

    fun time() = Time ?: ""

    /**
     * With no user this returns a new MessengerUser whose id is 0 and whose strings are empty.
     */
    fun user() = user ?: MessengerUser()

    fun file() = file ?: MessengerFile()

    fun quoteMessage() = quoteMessage ?: MessengerQuote()

    fun status() = Status ?: 0
}
