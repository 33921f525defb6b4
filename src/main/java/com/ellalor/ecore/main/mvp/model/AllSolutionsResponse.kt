/*
 * Response envelope that adds a Data payload, parsed into AllSolutionsData, to the MyResponse
 * fields.
 */
package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class AllSolutionsResponse(
        @SerializedName("Data") val data: AllSolutionsData
) : MyResponse() {

}
