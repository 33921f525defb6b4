/*
 * Gson maps the JSON key "Data" of this MyResponse subclass onto a RptDebtPartnerData payload.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class LQDmsRptDebtPartnerResponse(
    @SerializedName("Data") val data: RptDebtPartnerData
) : MyResponse()
