/*
 * Response body whose "Data" list of ticket types reads back as an empty list when absent.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class TicketTypeRespone(
    @SerializedName("Data") val data: ArrayList<TicketType>?
): MyResponse() {
    fun data(): ArrayList<TicketType> {
        return data ?: ArrayList()
    }
}
