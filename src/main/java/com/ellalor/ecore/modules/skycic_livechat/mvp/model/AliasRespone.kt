package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Response carrying a "Data" list of aliases; data() returns a fresh empty list when the field is
 * absent, so callers never get null.
 */
class AliasRespone (
    @SerializedName("Data") val data: ArrayList<Alias>?
) : MyResponse() {
    fun data(): ArrayList<Alias> {
        return this.data ?: arrayListOf<Alias>()
    }
}
