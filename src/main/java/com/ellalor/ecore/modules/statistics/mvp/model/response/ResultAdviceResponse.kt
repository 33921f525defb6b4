package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

data class ResultAdviceResponse(
        val Data: ArrayList<ResultAdvice>?
):MyResponse(){
        /**
         * Falls back to an empty list when Data is null, giving callers a non-null result every
         * time.
         */
        fun data(): ArrayList<ResultAdvice> {
                return Data ?: arrayListOf()
        }
}
