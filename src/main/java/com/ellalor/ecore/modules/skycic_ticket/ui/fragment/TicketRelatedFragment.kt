/*
 * Shows the tickets linked to the ticket whose id TicketActivity holds, and loads them through the
 * injected presenter once this page is visible and its list is still empty. The presenter answers
 * through showTickets or showError. showTickets refills the list that the adapter shares, and
 * tapping a row reopens TicketActivity on that ticket. Injection and attachView in onCreateView
 * must come before any load, and the presenter is disposed when the view is destroyed.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketData
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketFilter
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TicketRelatedAdapter

import kotlinx.android.synthetic.main.fragment_ticket_link.view.*

import javax.inject.Inject

class TicketRelatedFragment : BaseFragment(), TicketViewPresenter,
    TicketRelatedAdapter.TicketLinkListener {


    @Inject
    lateinit var ticketPresenter: TicketPresenter

    /**
     * The adapter holds this same list, so showTickets changes it in place rather than swapping in
     * a new one.
     */
    private var tickets: ArrayList<Ticket> =  arrayListOf()
    private lateinit var adapter: TicketRelatedAdapter
    private var ticketID: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getComponent(mContext!!).injection(this)
        ticketPresenter.attachView(this)
        // The id is read from a property on the TicketActivity class, not from fragment arguments.
        ticketID = TicketActivity.ticketID
        return inflater.inflate(R.layout.fragment_ticket_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TicketRelatedAdapter(tickets, this)
        requireView().rvTicketLink.layoutManager = LinearLayoutManager(mContext)
        requireView().rvTicketLink.adapter = adapter
        // This loads when the page is already visible as the view is built; setting the flag stops
        // setUserVisibleHint from asking again.
        if (userVisibleHint && tickets.size < 1) {
            loadTickets()
            isVisibleToUserHint = true
        }
    }

    private var isVisibleToUserHint: Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This covers the page becoming visible after its view exists. isResumed keeps it from
        // loading before onViewCreated has set up the adapter.
        if (isVisibleToUser && isResumed && isVisibleToUserHint.not() && tickets.size < 1) {
            loadTickets()
        }
    }

    override fun onDestroyView() {
        ticketPresenter.dispose()
        super.onDestroyView()
    }

    override fun showSessionExpire() {
    }

    /**
     * The new activity gets the tapped ticket's id, title and original id, and the current
     * activity is finished so it is not left beneath it.
     */
    override fun ticketLinkItemClick(position: Int) {
        val intent = Intent(context, TicketActivity::class.java)
        intent.putExtra("TICKETID", tickets[position].id())
        intent.putExtra("TICKETNAME", tickets[position].title())
        intent.putExtra("ORIGINALID", tickets[position].originalId())
        startActivity(intent)
        mActivity.finish()
    }

    override fun showTickets(ticketData: TicketData) {
        tickets.clear()
        tickets.addAll(ticketData.list())
        adapter.notifyDataSetChanged()
        // This code only ever shows the empty-state views and never hides them.
        if (tickets.size == 0) {
            requireView().tv_noticket.visibility = View.VISIBLE
            requireView().img_noticket.visibility = View.VISIBLE
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }


    private fun loadTickets() {
        // Only orgID and ticketID come from state; the other filter arguments are fixed values.
        val ticketFilter = TicketFilter(
            orgID, 0L, 0L, 0, 10, 0, 0, 0L, "",
            null, null, null, null, null, null, null,
            0L, ticketID
        )
        ticketPresenter.getTicket(token, orgID, ticketFilter)
    }

}
