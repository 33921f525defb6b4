/*
 * Callbacks for conversation and message history, an enable update and active conversations. Each
 * has an empty default body, so implementers override only what they need.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.HistoryChatData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.HistoryMessagingData

import java.util.ArrayList

interface MessagingViewPresenter : View {
    fun showHistoryConversations(data: HistoryChatData){}
    fun showHistoryMessaging(data: HistoryMessagingData){}
    fun updateEnableSuccess(){}
    /**
     * The chat view interface declares this same signature with its own default body, so a class
     * implementing both interfaces must override it explicitly.
     */
    fun showConversationsActive(conversations: ArrayList<Conversation>?){}

    override fun showError(message:String, data: ErrorData?) {
        super.showError(message, data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }
}
