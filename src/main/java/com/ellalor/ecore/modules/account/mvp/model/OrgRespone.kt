package com.ellalor.ecore.modules.account.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class OrgRespone(
    @SerializedName("Data") val data: ArrayList<Org>?
) : MyResponse() {
    /**
     * A null data list yields an empty list, so callers can iterate without a null check.
     */
    fun data() = data ?: arrayListOf()
}
