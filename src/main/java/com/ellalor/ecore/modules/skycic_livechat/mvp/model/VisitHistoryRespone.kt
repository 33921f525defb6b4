/*
 * MyResponse whose "Data" array holds VisitorInfo entries, read through data().
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class VisitHistoryRespone (
    @SerializedName("Data") val data: ArrayList<VisitorInfo>?
) : MyResponse() {
    /**
     * Returns a new empty list when the field is null.
     */
    fun data(): ArrayList<VisitorInfo> = data ?: ArrayList()
}
