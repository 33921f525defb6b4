/*
 * Wraps the JSON "Data" array of Commission entries; data() returns an empty list when the array
 * is null.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CommissionResponse(
    @SerializedName("Data") val data: ArrayList<Commission>?
) : MyResponse() {
    fun data(): ArrayList<Commission> {
        return data ?: arrayListOf()
    }
}
