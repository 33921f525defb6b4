package com.ellalor.ecore.modules.skycic_messenger.mvp.model

/**
 * Fields stay nullable because a response may omit any of them; callers read through the
 * accessors, which turn null into 0, an empty string or a blank object.
 */
class MessengerMessage(
    private val SessionId: Long?,
    var Activ: Int?,
    private val Idx: Int?,
    var Detail: String?,
    private val Time: String?,
    val User: MessengerUser?,
    val File: MessengerFile?,
    val QuoteMessage: MessengerQuote?,
    private val Status: Int? = 0
) {
    fun sessionId() = SessionId ?: 0L

    fun activ() = Activ ?: 0

    fun idx() = Idx ?: 0

    fun detail() = Detail ?: ""

    fun time() = Time ?: ""

    /**
     * Each null read builds a fresh MessengerUser, so changes to the result are not kept on the
     * message.
     */
    fun user() = User ?: MessengerUser()

    fun file() = File ?: MessengerFile()

    fun quoteMessage() = QuoteMessage ?: MessengerQuote()

    fun status() = Status ?: 0
}
