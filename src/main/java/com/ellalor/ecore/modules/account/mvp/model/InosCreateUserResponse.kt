package com.ellalor.ecore.modules.account.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Create-user result carries a MailRespone under Data.
 */
data class InosCreateUserResponse(
    val Data: MailRespone
): MyResponse()
