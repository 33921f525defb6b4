/*
 * Response type extending MyResponse. Its Data field holds the created ticket's ids and may be
 * null.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class CreateTicketRespone(@SerializedName("Data") val data: CreateTicketSuccess?) : MyResponse() {
}
