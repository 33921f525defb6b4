package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Response envelope whose Data holds the RO lists.
 */
class ROGetResponse (
        val Data: ROGetData
) : MyResponse()
