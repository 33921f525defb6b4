/*
 * Wraps a ConversationMessaging list with pc, pi and sf, and its accessors replace null with an
 * empty list, 0 or "".
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

data class HistoryMessagingData(
    private val list:ArrayList<ConversationMessaging>?,
    private val pc:Int?,
    private val pi:Int?,
    private val sf:String?
) {
    /**
     * A null list yields a fresh empty list on each call, so items added to it are not kept.
     */
    fun list()=list?: arrayListOf()
    fun pc()=pc?: 0
    fun pi()=pi?: 0
    fun sf()=sf?: ""
}
