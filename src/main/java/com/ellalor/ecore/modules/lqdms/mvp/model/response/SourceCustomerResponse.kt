/*
 * Binds the JSON key "Data" to SourceCustomerData, extending the shared MyResponse reply type.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SourceCustomerResponse(
        @SerializedName("Data") val data: SourceCustomerData
): MyResponse()
