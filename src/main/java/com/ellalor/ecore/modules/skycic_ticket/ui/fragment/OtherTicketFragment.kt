/*
 * Shows a paged list of tickets inside a swipe-to-refresh view and loads more pages as the user
 * nears the bottom of the list. The fragment and the TicketAdapter share one list, so every change
 * to it is followed by an adapter notify call. Its loadTickets stores the filter in fields and
 * passes it to TicketPresenter, which answers through showTickets or showError. While a later page
 * loads, a placeholder ticket with id 0 sits at the end of the list, and both callbacks take it
 * off before acting. The first page loads once, in whichever of onCreateView or setUserVisibleHint
 * first finds the fragment visible with no tickets.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.ui.layout.LayoutNoData
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketSort
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketStatus
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Assignee
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Department
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketData
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketFilter
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TicketAdapter
import com.ellalor.ecore.utils.TimeUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_other_ticket.*

class OtherTicketFragment : BaseFragment(), TicketViewPresenter, TicketAdapter.TicketListener {

    private lateinit var adapter: TicketAdapter
    private lateinit var layoutNoData: LayoutNoData
    // This same instance is handed to the adapter in onViewCreated, so it must be changed in place
    // and never replaced.
    private var tickets = arrayListOf<Ticket>()
    private var pageIndex = 0
    // Number of rows from the end at which scrolling requests the next page.
    private val threshold: Int = 3
    private val pageSize = 15
    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0
    // Blocks further page requests while one is in flight; it is cleared only when a page is added
    // or a failed placeholder is removed.
    private var isLoading = false
    private var depID: Long = 0
    private var headerOrgID: Long = 0
    private var orderBy: String = TicketSort.NEWEST_UPDATE.type
    private var status: Int = TicketStatus.All.code
    private var expDateForm = ""
    private var expDateTo = ""
    private var followingOnly = ""
    // Set when onCreateView already started the first load, so setUserVisibleHint does not start a
    // second one.
    private var isVisibleToUserHint = false

    @Inject
    lateinit var ticketPresenter: TicketPresenter

    //--------------------------------------------------------------------------------------------------------
    //----------------------------------- ACTIVITY LIFECIRCLE ------------------------------------------------
    //--------------------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_other_ticket, container, false)

        // Injection must run before attachView below, since it sets ticketPresenter.
        getComponent(mContext!!).injection(this)
        layoutNoData = LayoutNoData.getInstance(view)

        // headerOrgID is read only here and sent with every request, while orgID is re-read before
        // each page load.
        headerOrgID = tinyDB.getLong("ORG", 0)
        orgID = headerOrgID

        ticketPresenter.attachView(this)

        // Starts the first load only if the fragment is already visible and has no tickets yet.
        if (userVisibleHint && tickets.size < 1) {
            orderBy = "updated_desc"
            loadTickets(false, orgID, depID, status, orderBy, 0)
            isVisibleToUserHint = true
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = TicketAdapter(tickets, this)

        rvTicket.layoutManager = LinearLayoutManager(context)
        rvTicket.adapter = adapter

        rvTicket.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Example: with 15 tickets and row 12 as the last visible one, 12 + 3 >= 15 and 15
                // >= 15, so page 1 is requested; lists shorter than 15 never page.
                if (!isLoading
                    && (lastvisibleItemPosition + threshold) >= totalItemCount
                    && totalItemCount >= 15
                ) {
                    orgID = tinyDB.getLong("ORG", 0)

                    // Placeholder item (id 0) shown as the loading row while the next page loads
                    val ticket = Ticket(
                        "",
                        0,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        "$orgID",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        Assignee(0, "", ""),
                        Department(0, "", null), null, "", "", 0, 0,null,null,null, null, null, ""
                    )

                    // The placeholder becomes the last item, which showTickets and showError look
                    // for by its id of 0.
                    tickets.add(ticket)
                    adapter.notifyItemInserted(tickets.size - 1)

                    // The prefix increment moves the field to the next page before the call, and
                    // loadTickets writes that same value back.
                    loadTickets(true, orgID, depID, status, orderBy, ++pageIndex)

                    // Set right after the request so later scroll events do nothing until the
                    // response arrives.
                    isLoading = true
                }
            }
        })

        setEvenClick()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isResumed check leaves loads for a fragment made visible before its view exists to
        // onCreateView.
        if (isVisibleToUser && isResumed && !isVisibleToUserHint && tickets.size < 1) {
            orderBy = "updated_desc"
            loadTickets(false, orgID, depID, status, orderBy, 0)
        }
    }

    override fun onDestroyView() {
        // Disposing the presenter here stops results from reaching views that have already been
        // destroyed.
        ticketPresenter.dispose()
        super.onDestroyView()
    }

    //--------------------------------------------------------------------------------------------------------
    //----------------------------------- EVENT CLICK --------------------------------------------------------
    //--------------------------------------------------------------------------------------------------------

    private fun setEvenClick() {
        srlOtherTicket.setOnRefreshListener { refreshLayout() }
    }

    // Passes id, title, original id and org id of the tapped ticket to TicketActivity, and
    // position indexes the shared list directly.
    override fun ticketClick(position: Int) {
        val intent = Intent(context, TicketActivity::class.java)
        Log.d("TICKETIDDD", "" + tickets[position].id())
        intent.putExtra("TICKETID", tickets[position].id())
        intent.putExtra("TICKETNAME", tickets[position].title())
        intent.putExtra("ORIGINALID", tickets[position].originalId())
        intent.putExtra("ID", tickets[position].orgId())
        startActivity(intent)
    }

    //--------------------------------------------------------------------------------------------------------
    //----------------------------------- VIEW PRESENTER -----------------------------------------------------
    //--------------------------------------------------------------------------------------------------------

    override fun showSessionExpire() {

    }

    override fun showTickets(ticketData: TicketData) {
        srlOtherTicket.isRefreshing = false

        if (tickets.size != 0) {
            // Only a trailing ticket with id 0 is taken as the loading placeholder; after removal,
            // tickets.size is the index the row had.
            if (tickets[tickets.size - 1].id() == 0L) {
                tickets.removeAt(tickets.size - 1)
                adapter.notifyItemRemoved(tickets.size)
            }
        }

        // Once pageIndex reaches pageCount, nothing is added and isLoading stays true, so
        // scrolling stops asking for pages.
        if (pageIndex < ticketData.pageCount()) {
            tickets.addAll(ticketData.list())
            adapter.notifyDataSetChanged()
            isLoading = false
        }

        // Chooses the empty or filled state from the whole list, not from this page alone.
        if (tickets.size > 0) {
            layoutNoData.hasData()
            adapter.notifyDataSetChanged()
        } else {
            layoutNoData.hasNoData()
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        srlOtherTicket.isRefreshing = false
        // The placeholder is only present during a page load, so a failed first load keeps
        // pageIndex and isLoading unchanged.
        if (tickets.size != 0 && tickets[tickets.size - 1].id() == 0L) {
            tickets.removeAt(tickets.size - 1)
            adapter.notifyItemRemoved(tickets.size)
            // Stepping back lets the next scroll ask for the same failed page again.
            pageIndex--
            isLoading = false
        }
        showErrorDialog(message)
    }

    //--------------------------------------------------------------------------------------------------------
    //----------------------------------- UTILS --------------------------------------------------------------
    //--------------------------------------------------------------------------------------------------------

    private fun refreshLayout() {
        srlOtherTicket.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )

        // The list is emptied and the adapter told at once, so no old rows stay on screen while
        // page 0 loads.
        tickets.clear()
        adapter.notifyDataSetChanged()
        pageIndex = 0
        orderBy = "updated_desc"
        loadTickets(false, orgID, depID, status, orderBy, pageIndex)
    }

    fun loadTickets(
        isLoadMore: Boolean,
        orgID: Long,
        depID: Long,
        status: Int,
        orderBy: String,
        pageIndex: Int
    ) {
        // First-page loads show the loading state and drop existing tickets, while page loads keep
        // them and the placeholder.
        if (!isLoadMore) {
            layoutNoData.loading()
            tickets.clear()
        }

        // Storing the arguments lets scroll paging and pull-to-refresh reuse the same
        // organization, department, status and order.
        this.orgID = orgID
        this.depID = depID
        this.orderBy = orderBy
        this.status = status
        this.pageIndex = pageIndex
        // Keeps the requested status in this.status and sends filterStatus, which some branches
        // change.
        var filterStatus = status

        // Statuses 6, 7 and 8 are filters mapped onto status 10 plus date / following parameters
        when (status) {
            // The ExpNow, ExpYesterday and Following values change only the sent status and extra
            // parameters, never the stored status, so later pages keep the same filter.
            TicketStatus.ExpNow.code -> {
                filterStatus = TicketStatus.All.code
                // Both expiry bounds are today's date, so only tickets that expire today match.
                this.expDateForm = TimeUtils.getStringDateYMD(System.currentTimeMillis())
                this.expDateTo = TimeUtils.getStringDateYMD(System.currentTimeMillis())
                this.followingOnly = ""
            }
            TicketStatus.ExpYesterday.code -> {
                filterStatus = TicketStatus.All.code
                this.expDateForm = ""
                // Only an upper expiry bound is set, taken from the second element
                // TimeUtils.yesterday returns.
                this.expDateTo = TimeUtils.getStringDateYMD(TimeUtils.yesterday()[1])
                this.followingOnly = ""
            }
            TicketStatus.Following.code -> {
                filterStatus = TicketStatus.All.code
                this.expDateForm = ""
                this.expDateTo = ""
                this.followingOnly = "true"
            }
            else -> {
                // Other statuses clear any expiry or following values left over from an earlier
                // filter.
                this.expDateForm = ""
                this.expDateTo = ""
                this.followingOnly = ""
            }
        }

        Log.d("DEPIDORDERSTATUS", "orgID: " + this.orgID + " DEPID: " + this.depID + " - ORDER: " + this.orderBy + " - STATUS: " + this.status)

        // The header value is rebuilt from the stored access token on every request.
        token = "Bearer ${tinyDB.getString("ACCESS_TOKEN")}"
        val ticketFilter = TicketFilter(
            OrgId = orgID,
            DepId = depID,
            UserId = 0,
            Source = 0,
            Status = filterStatus,
            PageIndex = pageIndex,
            PageSize = pageSize,
            TypeId = 0,
            Tag = null,
            DateFrom = null,
            DateTo = null,
            ExpDateFrom = this.expDateForm,
            ExpDateTo = this.expDateTo,
            FollowingOnly = this.followingOnly,
            OrderBy = orderBy,
            Keyword =null,
            TicketId = 0,
            OriginalId = 0
        )
        // The organization goes to the presenter twice, once as headerOrgID and once inside the
        // filter, and the two can differ after orgID is re-read.
        ticketPresenter.getTicket(token, headerOrgID, ticketFilter)
    }

}
