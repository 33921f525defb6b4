package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is nullable, so callers must handle a response that carries no history payload.
 */
data class HistoryMessagingRespone(
        val Data: HistoryMessagingData?
): MyResponse()
