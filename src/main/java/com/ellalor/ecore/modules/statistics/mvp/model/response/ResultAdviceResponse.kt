/*
 * Wraps a nullable list of ResultAdvice read from the JSON key "Data" in MyResponse.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ResultAdviceResponse(
        @SerializedName("Data") val data: ArrayList<ResultAdvice>?
):MyResponse(){
        /**
         * Returns an empty list when the field is null, so callers need no null check.
         */
        fun data(): ArrayList<ResultAdvice> {
                return data ?: arrayListOf()
        }
}
