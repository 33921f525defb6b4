/*
 * Success callbacks for pinning messages, loading the pinned message and deleting messages; each
 * has an empty default body, so a view overrides only the ones it handles.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadStickMessageData
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerMessage
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.StickMessageResponse

interface MessageManagerViewPresenter : View {

    /**
     * This and loadStickMessageSuccess both take a nullable pinned-message payload, so overrides
     * must handle null.
     */
    fun deletePinMessage(messageStick: LoadStickMessageData?) {}
    fun stickMessageSuccess(response: StickMessageResponse) {}
    fun loadStickMessageSuccess(messageStick: LoadStickMessageData?) {}
    fun deleteMessageSuccess(message: MessengerMessage) {}
}
