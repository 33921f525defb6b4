package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Response envelope whose payload sits under the Data key.
 */
data class LQDmsCustomerGroupResponse(
    val Data: CustomerGroupData
) : MyResponse()
