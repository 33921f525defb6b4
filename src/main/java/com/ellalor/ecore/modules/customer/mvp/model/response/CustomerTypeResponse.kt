package com.ellalor.ecore.modules.customer.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

data class CustomerTypeResponse(
    val Data: ArrayList<CustomerType>?
) : MyResponse() {
    fun data(): ArrayList<CustomerType> {
        // A missing Data field yields a fresh empty list rather than null.
        return Data ?: ArrayList()
    }
}
