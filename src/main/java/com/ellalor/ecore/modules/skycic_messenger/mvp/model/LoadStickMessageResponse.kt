package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-nullable here, unlike the list responses, so it has no null-safe accessor.
 */
data class LoadStickMessageResponse(
    val Data: LoadStickMessageData
) : MyResponse()
