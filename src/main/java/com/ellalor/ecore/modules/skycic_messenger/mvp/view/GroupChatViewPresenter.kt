/*
 * Success callbacks for group-chat operations; each has an empty default body, so a view overrides
 * only the ones it handles.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact

interface GroupChatViewPresenter : View {

    fun renameGroupChatSuccess() {}
    fun createGroupChatSuccess(data: MessengerContact) {}
    fun addMemberToGroupChatSuccess() {}
    fun leaveGroupSuccess() {}
}
