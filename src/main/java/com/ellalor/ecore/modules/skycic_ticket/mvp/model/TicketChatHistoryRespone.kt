/*
 * Chat history of TicketMessage items read from JSON key "Data"; data() substitutes a new empty
 * list when it is null.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class TicketChatHistoryRespone(@SerializedName("Data") val data: ArrayList<TicketMessage>?):MyResponse(){
    fun data() = data ?: ArrayList<TicketMessage>()
}
