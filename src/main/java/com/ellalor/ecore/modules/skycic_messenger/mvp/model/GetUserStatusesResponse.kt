/*
 * Wraps a nullable list of InosUserStatus under JSON "Data"; data() returns an empty list when
 * that field is null.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class GetUserStatusesResponse(
    @SerializedName("Data") val data: ArrayList<InosUserStatus>?
) : MyResponse() {
    fun data(): ArrayList<InosUserStatus> = data ?: arrayListOf()
}
