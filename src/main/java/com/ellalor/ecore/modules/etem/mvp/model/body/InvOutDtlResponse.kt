package com.ellalor.ecore.modules.etem.mvp.model.body

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Detail and Model are typed Any, so callers must cast before using their contents.
 */
data class InvOutDtlResponse(
        val Data: OutInvData,
        val Detail: Any,
        val Model: Any
) : MyResponse()
