/*
 * Response holding aliases read from the "Data" JSON key, where data() returns an empty list when
 * that field is null.
 */
package com.ellalor.ecore.modules.setting.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class AliasResponse(
    @SerializedName("Data") val data: ArrayList<Alias>?
) : MyResponse() {
    fun data() = data ?: arrayListOf()
}
