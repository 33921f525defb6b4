package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

class CreateTicketRespone(val Data: CreateTicketSuccess?) : MyResponse() {
}
