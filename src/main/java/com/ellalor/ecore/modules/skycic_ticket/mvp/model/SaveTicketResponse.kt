/*
 * Save reply built on MyResponse, with an untyped payload read from JSON key "Data".
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class SaveTicketResponse(
    @SerializedName("Data") var data: Any?
) : MyResponse()
