/*
 * Response whose Gson "Data" key is parsed into a CustomerGroupData object.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class LQDmsCustomerGroupResponse(
    @SerializedName("Data") val data: CustomerGroupData
) : MyResponse()
