package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

data class GroupChatResponse(
        val Data: Data
): MyResponse()
