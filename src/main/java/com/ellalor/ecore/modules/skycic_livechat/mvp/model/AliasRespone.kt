package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

class AliasRespone (
    val Data: ArrayList<Alias>?
) : MyResponse() {
    /**
     * Returns an empty list when Data is null, never null.
     */
    fun data(): ArrayList<Alias> {
        return this.Data ?: arrayListOf<Alias>()
    }
}
