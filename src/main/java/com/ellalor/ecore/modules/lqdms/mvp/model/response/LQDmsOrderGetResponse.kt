/*
 * Adds the order data, read from the JSON key "Data", to MyResponse.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class LQDmsOrderGetResponse(
    @SerializedName("Data") val data: LQDmsOrderData
) : MyResponse()
