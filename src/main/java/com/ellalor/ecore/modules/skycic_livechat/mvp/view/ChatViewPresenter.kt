/*
 * Callbacks that deliver live chat results to a view. Every callback has an empty default body, so
 * an implementer overrides only the ones it handles, and the rest do nothing when called.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Alias
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBCategoryListResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBSearchResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.MessageChat
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ShortcutResponse

import java.util.ArrayList

interface ChatViewPresenter : View {
    fun showChatHistory(chatHistory: ArrayList<MessageChat>){}
    fun showShortcut(ressponse: ShortcutResponse){}
    fun showKBCateGory(response: KBCategoryListResponse){}
    fun showKBSearch(response: KBSearchResponse){}
    fun showAlias(alias: ArrayList<Alias>){}
    fun showAgentAlert(message: String){}
    /**
     * The list is nullable, so an implementer must handle a null argument as well as an empty
     * list.
     */
    fun showConversationsActive(conversations: ArrayList<Conversation>?){}
    fun sendMessageSuccess(){}
    fun sendFileSuccess(){}
    fun leaveSuccess(){}
    fun joinSuccess(){}

    /**
     * Each of the three overrides only forwards to View's own default, so behaviour matches View
     * unless an implementer overrides it again.
     */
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
