/*
 * Reads the customer-type list from the response's "Data" field. data() returns a new empty list
 * when that field is null or missing.
 */
package com.ellalor.ecore.modules.customer.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CustomerTypeResponse(
    @SerializedName("Data") val data: ArrayList<CustomerType>?
) : MyResponse() {
    fun data(): ArrayList<CustomerType> {
        return data ?: ArrayList()
    }
}
