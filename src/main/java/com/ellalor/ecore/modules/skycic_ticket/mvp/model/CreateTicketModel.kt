/*
 * Gson-mapped pairing of a ticket id, default 0, with its product list, default empty.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

class CreateTicketModel(@SerializedName("TicketId") var ticketId: Long = 0,
                        @SerializedName("ProductList") var productList: ArrayList<TicketProduct> = ArrayList()) {
}
