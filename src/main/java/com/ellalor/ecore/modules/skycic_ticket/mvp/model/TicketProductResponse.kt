/*
 * Response wrapper whose JSON Data array is mapped by Gson into a list of ticket products.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

class TicketProductResponse(@SerializedName("Data") var data: ArrayList<TicketProduct>?) : MyResponse(){
    /**
     * Returns a new empty list when Data was absent or null.
     */
    fun data() : ArrayList<TicketProduct> {
        return data ?: ArrayList()
    }
}
