package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Response wrapper whose Data carries the KDE list and MySummaryTable; status fields come from
 * MyResponse.
 */
class EtemFEventKDEResponse(
    val Data: EtemFEventKDEData
) : MyResponse()
