package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * The Data payload is a non-null MessengerContact.
 */
data class CreateGroupChatResponse(
        val Data: MessengerContact
): MyResponse()
