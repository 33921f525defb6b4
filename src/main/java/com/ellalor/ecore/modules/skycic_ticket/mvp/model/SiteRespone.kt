/*
 * Site list read from JSON key "Data"; data() returns a new empty list when null.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class SiteRespone(@SerializedName("Data") val data: ArrayList<Site>?):MyResponse(){
    fun data()= data ?: ArrayList<Site>()
}
