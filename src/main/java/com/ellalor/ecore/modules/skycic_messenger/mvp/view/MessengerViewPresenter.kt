/*
 * Callbacks through which messenger data reaches a view: conversation detail, lists of contacts,
 * conversations, search results and chats, and upload results. Each has an empty default body, so
 * a view overrides only the ones it handles.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionData
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.UploadCrossResponse

interface MessengerViewPresenter : View {

    /**
     * ConversationFileActivity overrides this callback and reads the attachment list from the
     * session data.
     */
    fun showConversationDetail(data: LoadSessionData) {}
    fun showContacts(contacts: java.util.ArrayList<MessengerContact>) {}
    fun showConversations(conversations: java.util.ArrayList<MessengerContact>) {}
    fun showMessengerSearch(messengers: java.util.ArrayList<MessengerContact>) {}
    fun showObjcChats(objcChats: java.util.ArrayList<MessengerContact>) {}
    fun showSendMessageSuccess() {}
    fun sendContactRequestSuccess() {}
    fun uploadCrossSuccess(response: UploadCrossResponse) {}
}
