package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

data class GetUserStatusesResponse(
    val Data: ArrayList<InosUserStatus>?
) : MyResponse() {
    /**
     * A missing Data list yields a new empty list, never null.
     */
    fun data(): ArrayList<InosUserStatus> = Data ?: arrayListOf()
}
