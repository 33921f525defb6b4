/*
 * Holds the message carried in SendMessageResponse, read by Gson under the same keys
 * MessengerMessage uses, minus Status. Accessors turn null into 0, an empty string or a new
 * default object.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class SendMessageData(
    private val SessionId: Long?,
    private val Activ: Int?,
    private val Idx: Int?,
    private val Detail: String?,
    private val Time: String?,
    private val User: MessengerUser?,
    private val File: MessengerFile?,
    private val QuoteMessage: MessengerQuote?
) {
    fun sessionId() = SessionId ?: 0L

    fun activ() = Activ ?: 0

    fun idx() = Idx ?: 0

    fun detail() = Detail ?: ""

    fun time() = Time ?: ""

    fun user() = User ?: MessengerUser()

    fun file() = File ?: MessengerFile()

    fun quoteMessage() = QuoteMessage ?: MessengerQuote()
}
