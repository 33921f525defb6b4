package com.ellalor.ecore.modules.skycic_ticket.mvp.model

/**
 * TicketId defaults to 0, and ProductList starts empty.
 */
class CreateTicketModel(var TicketId: Long = 0, var ProductList: ArrayList<TicketProduct> = ArrayList()) {
}
