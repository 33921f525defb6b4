/*
 * Wraps a customer potential payload read from the JSON "Data" key on top of the MyResponse
 * fields.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CustomerPotentialResponse (
        @SerializedName("Data") val data: CustomerPotentialData
) : MyResponse()
