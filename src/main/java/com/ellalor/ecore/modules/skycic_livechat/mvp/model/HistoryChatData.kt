/*
 * Holds a list of conversations together with the integers pi and pc.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

data class HistoryChatData(
        val pi:Int,
        val pc:Int,
        val list:ArrayList<Conversation>
)
