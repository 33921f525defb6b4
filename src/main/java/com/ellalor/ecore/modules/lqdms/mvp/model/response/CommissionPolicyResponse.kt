/*
 * Places the JSON "Data" object, typed as CommissionPolicyData, on top of the MyResponse base
 * type.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CommissionPolicyResponse (@SerializedName("Data") val data: CommissionPolicyData
): MyResponse() {
}
