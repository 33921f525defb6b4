/*
 * Response wrapper whose JSON Data field maps to one nullable TicketData.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class TicketRespone(@SerializedName("Data") val data: TicketData?): MyResponse()
