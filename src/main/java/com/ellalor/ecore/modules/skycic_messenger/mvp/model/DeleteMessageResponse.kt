package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * The Data payload is the affected MessengerMessage.
 */
data class DeleteMessageResponse(
        val Data: MessengerMessage
) : MyResponse()
