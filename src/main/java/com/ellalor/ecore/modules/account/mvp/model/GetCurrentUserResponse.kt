package com.ellalor.ecore.modules.account.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Current user payload arrives under Data.
 */
data class GetCurrentUserResponse(
    val Data: CurrentUser
): MyResponse()
