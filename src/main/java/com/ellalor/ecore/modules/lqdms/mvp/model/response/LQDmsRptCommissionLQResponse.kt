/*
 * Gson maps the JSON key "Data" of this MyResponse subclass onto an LQDmsRptCommissionData
 * payload.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class LQDmsRptCommissionLQResponse(
        @SerializedName("Data") val data: LQDmsRptCommissionData)
    : MyResponse()
