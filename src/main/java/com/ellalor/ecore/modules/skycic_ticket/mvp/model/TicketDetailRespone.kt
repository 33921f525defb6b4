/*
 * Response type whose JSON "Data" field Gson maps onto a single Ticket.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class TicketDetailRespone(@SerializedName("Data") val data: Ticket) : MyResponse() {
}
