package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data may be null, so check it before reading the page fields.
 */
data class HistoryChatsRespone(
    val Data: HistoryChatData?
    ): MyResponse()
