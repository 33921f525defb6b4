package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

data class RefCodeListResponse (
        val Data: ArrayList<String>?
):MyResponse(){
        /**
         * Data may be null; this returns an empty list instead, so callers can iterate without
         * checks.
         */
        fun data(): ArrayList<String> {
                return Data ?: arrayListOf()
        }
}
