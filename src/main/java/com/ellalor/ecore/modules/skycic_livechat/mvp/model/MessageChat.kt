/*
 * Holds one chat message as nullable mutable fields, each paired with an accessor that returns the
 * field's default when it is null, so callers never handle null.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

data class MessageChat(
    var vid: Long? = 0,
    var vin: String? = "",
    var al: String? = "",
    var aid: Long? = 0,
    var an: String? = "",
    var img: String? = "",
    var detail: String? = "",
    var act: Int? = 100,
    var date: String? = "",
    var cli: String? = "",
    var pt: String? = "",
    var url: String? = ""
) {
    fun vid(): Long = vid ?: 0L
    fun vin(): String = vin ?: ""
    fun al(): String = al ?: ""
    fun aid(): Long = aid ?: 0L
    fun an(): String = an ?: ""
    fun img(): String = img ?: ""
    fun detail(): String = detail ?: ""
    /**
     * Falls back to 100, the same default the constructor gives act, not to zero.
     */
    fun act(): Int = act ?: 100
    fun date(): String = date ?: ""
    fun cli(): String = cli ?: ""
    fun pt(): String = pt ?: ""
    fun url(): String = url ?: ""
}
