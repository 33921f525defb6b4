/*
 * Callbacks a ticket screen implements to receive presenter results. Every method except the three
 * error and session overrides has an empty default body, so an implementer overrides only what it
 * needs. The show methods take loaded lists or objects, such as sites, tickets, types,
 * departments, chat messages, products and users, while the Success methods take no argument. The
 * error and session overrides only forward to the View interface's own implementations.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Department
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketData
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketMessage
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketProduct
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketType
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.UserNetworkResponse

interface TicketViewPresenter: View {
    fun showSite(sites: java.util.ArrayList<Site>) {}
    fun showTickets(ticketData: TicketData) {}
    fun showTicketType(ticketTypes: java.util.ArrayList<TicketType>) {}
    fun showTicketType2(ticketTypes: java.util.ArrayList<TicketType>) {}
    /**
     * Unlike the other list callbacks, this one accepts a nullable list, so overriding code must
     * handle null.
     */
    fun showDepartment(departments: java.util.ArrayList<Department>?) {}
    fun showErrorNull() {}
    fun showTicketChatHistory(chats: java.util.ArrayList<TicketMessage>) {}
    fun showTicketProducts(ticketProduct: java.util.ArrayList<TicketProduct>){}
    fun sendMessageTicketSuccess(){}
    fun createSuccess(){}
    fun updatePropTicketSuccess(){}
    fun addFollowerSuccess(){}
    fun saveTicketProductSuccess(){}
    fun sendNoteTicketSuccess(){}
    fun showTicketDetail(ticket: Ticket) {}
    fun showUser(response: UserNetworkResponse) {}
    override fun showError(message: String, data: ErrorData?) {
        super.showError(message, data)
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }
}
