/*
 * Carries one page of search results under "Data". There is no fallback for it, so callers must
 * handle null.
 */
package com.ellalor.ecore.modules.customer.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SearchCustomerResponse(
    @SerializedName("Data") val data: CustomerData?
) : MyResponse()
