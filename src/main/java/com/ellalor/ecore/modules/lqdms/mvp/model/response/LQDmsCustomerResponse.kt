package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Wraps the customer payload in Data alongside the shared MyResponse fields.
 */
class LQDmsCustomerResponse constructor(val Data: CustomerData): MyResponse()
