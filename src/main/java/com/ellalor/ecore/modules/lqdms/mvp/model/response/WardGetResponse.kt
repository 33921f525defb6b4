package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Payload sits under Data; status fields come from MyResponse.
 */
data class WardGetResponse(
    val Data: WardGetData)  : MyResponse() {
}
