package com.ellalor.ecore.modules.account.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class OrgRespone(
    val Data: ArrayList<Org>?
) : MyResponse() {
    /**
     * A null Data list yields an empty list, so callers can iterate without a null check.
     */
    fun data() = Data ?: arrayListOf()
}
