/*
 * Shows tickets in a paged RecyclerView, filtered by the stored user and organization ids and by
 * department, status and sort order. The first page loads when the fragment is visible and its
 * list is empty, and later pages load as the user scrolls near the end. loadTickets turns the
 * fragment's filter fields into a TicketFilter for the injected presenter, which reports back
 * through showTickets or showError; both bring the shared tickets list and the adapter back in
 * line. A ticket with id 0 at the end of the list marks a page request in flight. Pull-to-refresh
 * clears the list and starts again from page 0.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import kotlinx.android.synthetic.main.fragment_me_ticket.view.*
import javax.inject.Inject

class MeTicketFragment : BaseFragment(), TicketViewPresenter, TicketAdapter.TicketListener {

    @Inject
    lateinit var ticketPresenter: TicketPresenter

    private lateinit var adapter: TicketAdapter
    private lateinit var layoutNoData: LayoutNoData

    /**
     * Blocks a second page request while one is pending. It is set after a load-more request and
     * cleared by showError, or by showTickets when it accepts a page.
     */
    private var isLoading = false
    /**
     * Records that onCreateView already started the first load, so setUserVisibleHint does not
     * start it again.
     */
    private var isVisibleToUserHint = false
    /**
     * A page loads once the last visible item is within this many items of the end. With 15 items,
     * last visible position 10 gives 10 + 5 >= 15, so the next page is requested.
     */
    private val threshold = 5
    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0
    private var pageIndex = 0
    /**
     * Also the minimum item count before paging can start, so a first result shorter than 15 items
     * never triggers load-more.
     */
    private val pageSize = 15
    private var orderBy: String = TicketSort.NEWEST_UPDATE.type
    private var status = TicketStatus.All.code
    private var expDateForm = ""
    private var expDateTo = ""
    private var followingOnly = ""
    private var depID : Long = 0L

    /**
     * The same list instance is handed to TicketAdapter, so every change here must be followed by
     * a notify call on the adapter.
     */
    private var tickets: ArrayList<Ticket> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_me_ticket, container, false)
        // Injection must run before attachView because ticketPresenter is lateinit.
        getComponent(mContext!!).injection(this)
        layoutNoData = LayoutNoData.getInstance(view)
        ticketPresenter.attachView(this)
        if (userVisibleHint && tickets.size < 1) {
            orderBy = "updated_desc"
            loadTickets(false, depID, status, orderBy, 0)
            isVisibleToUserHint = true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TicketAdapter(tickets, this)
        requireView().rvTicket.layoutManager = LinearLayoutManager(context)
        requireView().rvTicket.adapter = adapter
        requireView().rvTicket.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val linearLayoutManager = (rv.layoutManager as LinearLayoutManager?)!!
                totalItemCount = linearLayoutManager.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                // Paging needs all three conditions: no pending load, the end is near, and the
                // list holds at least one full page.
                if (!isLoading
                    && lastvisibleItemPosition + threshold >= totalItemCount
                    && totalItemCount >= pageSize
                ) { //start loading & add a placeholder item (id 0) to the list
                    // Reads the stored ORG value into orgID, which loadTickets also puts into the
                    // filter.
                    orgID = tinyDB.getLong("ORG", 0)

                    // showTickets and showError find this placeholder by checking whether the last
                    // ticket's id() is 0.
                    tickets.add(
                        Ticket(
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
                            orgID.toString(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            0,
                            Assignee(0, "", ""),
                            Department(0, "", null),
                            null,
                            "",
                            "",
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ""
                        )
                    )
                    adapter!!.notifyItemInserted(tickets!!.size - 1)
                    // The pre-increment asks for the next page. loadTickets stores the value back
                    // into pageIndex, and showError undoes it on failure so the next scroll asks
                    // for the same page again.
                    loadTickets(true, depID, status, orderBy, ++pageIndex)
                    isLoading = true
                }
            }
        })
        setEventClick()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers the case where the fragment becomes visible after its view exists. isResumed
        // means the view and adapter are set up, and the flag skips a load that onCreateView
        // already started.
        if (isVisibleToUser&& isResumed && !isVisibleToUserHint && tickets.size<1){
            orderBy = "updated_desc"
            loadTickets(false, depID, status, orderBy, 0)
        }
    }

    override fun onDestroyView() {
        // Releases the presenter's work together with the view, since its callbacks use
        // requireView().
        ticketPresenter.dispose()
        super.onDestroyView()
    }

    private fun setEventClick() {
        requireView().srlMeTicket!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshLayout()
            }
        })
    }

    /**
     * position indexes straight into tickets, so it relies on the adapter positions matching this
     * list.
     */
    override fun ticketClick(position: Int) {
        val it = Intent(context, TicketActivity::class.java)
        it.putExtra("TICKETID", tickets[position].id())
        it.putExtra("TICKETNAME", tickets[position].title())
        it.putExtra("ORIGINALID", tickets[position].originalId())
        startActivity(it)
    }

    override fun showTickets(ticketData: TicketData) {
        requireView().srlMeTicket!!.isRefreshing = false
        if (tickets.size != 0) {
            //remove the loading placeholder item of list
            if (tickets[tickets!!.size - 1].id() == 0L) {
                tickets.removeAt(tickets!!.size - 1)
                // After removeAt, tickets.size equals the index the placeholder had, which is the
                // position the adapter must remove.
                adapter.notifyItemRemoved(tickets!!.size)
            }
        }
        // Pages are accepted only while pageIndex is below pageCount. With pageCount 3, pages 0 to
        // 2 are added. A page-3 response adds nothing and leaves isLoading true, so scrolling
        // requests no further pages.
        if (pageIndex < ticketData.pageCount()) {
            tickets.addAll(ticketData.list())
            adapter!!.notifyDataSetChanged()
            isLoading = false
        }
        // Switches between the list and the empty-state layout according to what remains after the
        // merge.
        if (tickets!!.size > 0) {
            layoutNoData.hasData()
            adapter!!.notifyDataSetChanged()
        } else {
            layoutNoData.hasNoData()
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        requireView().srlMeTicket!!.isRefreshing = false
        if (tickets.size != 0 && tickets[tickets.size - 1].id() == 0L) {
            tickets.removeAt(tickets.size - 1)
            adapter.notifyItemRemoved(tickets.size)
            // Undoes the increment made before the failed request, so the next load-more asks for
            // the same page.
            pageIndex--
        }
        isLoading = false
        showErrorDialog(message!!)
    }

    override fun showSessionExpire() {
    }

    /**
     * The list is cleared and notified before the request, so the user sees an empty list until
     * showTickets fills it.
     */
    private fun refreshLayout() {
        requireView().srlMeTicket.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)
        tickets!!.clear()
        adapter.notifyDataSetChanged()
        pageIndex = 0
        orderBy = "updated_desc"
        loadTickets(false, depID, status, orderBy, 0)
    }

    /**
     * A fresh load shows the loading state and empties the list. A load-more keeps the current
     * items, so the new page is appended after them.
     */
    fun loadTickets(isLoadMore: Boolean, depID: Long, status: Int, orderBy: String, pageIndex: Int) {
        if (!isLoadMore) {
            layoutNoData.loading()
            tickets.clear()
        }
        this.depID = depID
        this.orderBy = orderBy
        this.status = status
        this.pageIndex = pageIndex
        var filterStatus = status
        // ExpNow, ExpYesterday and Following are sent to the server as the All status plus an
        // extra filter. ExpNow sets both date bounds to today, ExpYesterday sets only the upper
        // bound from TimeUtils.yesterday()[1], and Following sets followingOnly to "true". Every
        // other status is sent as it is, with those filters cleared.
        when (this.status) {
            TicketStatus.ExpNow.code -> {
                filterStatus = TicketStatus.All.code
                expDateForm = TimeUtils.getStringDateYMD(System.currentTimeMillis())
                expDateTo = TimeUtils.getStringDateYMD(System.currentTimeMillis())
                followingOnly = ""
            }
            TicketStatus.ExpYesterday.code -> {
                filterStatus = TicketStatus.All.code
                expDateForm = ""
                expDateTo = TimeUtils.getStringDateYMD(TimeUtils.yesterday()[1])
                followingOnly = ""
            }
            TicketStatus.Following.code -> {
                filterStatus = TicketStatus.All.code
                expDateForm = ""
                expDateTo = ""
                followingOnly = "true"
            }
            else -> {
                expDateForm = ""
                expDateTo = ""
                followingOnly = ""
            }

        }
        // Falls back to 0 when no USER_ID is stored.
        val userID = tinyDB.getLong("USER_ID", 0)

        val filter = TicketFilter(
            orgID,
            depID,
            userID,
            0,
            filterStatus,
            pageIndex,
            pageSize,
            0L,
            null,
            null,
            null,
            expDateForm,
            expDateTo,
            followingOnly,
            this.orderBy,
            null,
            0L,
            0L
        )

        // Results come back through showTickets, and failures through showError.
        ticketPresenter.getTicket(token, orgID, filter!!)
    }
}
