/*
 * Reads a nullable list of nullable strings from the JSON key "Data" into the MyResponse envelope.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class RefCodeListResponse (
        @SerializedName("Data") val data: ArrayList<String?>?
):MyResponse(){
        /**
         * Swaps a null list for an empty one, though items inside may still be null.
         */
        fun data(): ArrayList<String?> {
                return data ?: arrayListOf()
        }
}
