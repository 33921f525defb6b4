/*
 * Parses a response whose "Data" key holds the list of OnlineVisitor, on top of the fields
 * MyResponse declares.
 */
package com.ellalor.ecore.modules.skycic_monitor.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class OnlineVisitorRespone(
    @SerializedName("Data") val data: ArrayList<OnlineVisitor>
) : MyResponse()
