/*
 * Searches the organisation's tickets and lists them, opening the detail screen for the ticket the
 * user taps. If the launching intent has a DATE_FROM extra, it also takes a date range and status
 * from the intent. In that case it asks the statistics presenter for reference codes first, and
 * only the getRefCodeList callback loads tickets. Otherwise it loads tickets right away. Every
 * later load goes through loadTicket to the ticket presenter, and the results come back through
 * showTickets, which refills the shared tickets list behind the adapter. Each text change in the
 * search box starts another load with the lowercased keyword.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketSort
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketStatus
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketData
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketFilter
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TicketAdapter
import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter
import com.ellalor.ecore.modules.statistics.mvp.view.StatisticViewPresenter
import kotlinx.android.synthetic.main.activity_search_ticket.*
import java.util.Locale
import javax.inject.Inject

class TicketSearchActivity : BaseModuleActivity(), TicketViewPresenter, StatisticViewPresenter,
    TicketAdapter.TicketListener {

    @Inject
    lateinit var ticketPresenter: TicketPresenter

    @Inject
    lateinit var statisticPresenter: StatisticPresenter

    private lateinit var adapter: TicketAdapter
    private lateinit var ticketFilter: TicketFilter

    private var tickets: ArrayList<Ticket> = arrayListOf()

    /**
     * Defaults to all statuses; overwritten from the "STATUS" extra only on the date-range path.
     */
    var status = TicketStatus.All.code

    var sort: String = TicketSort.NEWEST_UPDATE.type

    var dateFrom: String = ""
    var dateTo: String = ""
    var refCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_ticket)

        component.injection(this)
        ticketPresenter.attachView(this)
        statisticPresenter.attachView(this)

        // Only DATE_FROM is checked; a missing DATE_TO becomes an empty string.
        if (intent.getStringExtra("DATE_FROM") != null){
            dateFrom = intent.getStringExtra("DATE_FROM") ?: ""
            dateTo = intent.getStringExtra("DATE_TO") ?: ""
            status = intent.getIntExtra("STATUS", TicketStatus.All.code)
            statisticPresenter.getRefCodeList(token, orgID)
        }else {
            loadTicket(status, sort,dateFrom, dateTo, "", refCode)
        }


        adapter = TicketAdapter(tickets, this)
        rvSearch.layoutManager = LinearLayoutManager(this)
        rvSearch.adapter = adapter

        setEvetnClick()
    }

    override fun onDestroy() {
        // Both presenters are disposed before super.onDestroy so neither keeps working against
        // this view after it is torn down.
        statisticPresenter.dispose()
        ticketPresenter.dispose()
        super.onDestroy()
    }

    private fun setEvetnClick() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        edSearch.addTextChangedListener(edSearchTextChange())
    }

    override fun ticketClick(position: Int) {
        val intent = Intent(this@TicketSearchActivity, TicketActivity::class.java)
        // Every extra is read from the tickets list at the tapped position, so it relies on the
        // adapter showing that same list in the same order.
        intent.putExtra("TICKETID", tickets[position].id())
        intent.putExtra("TICKETNAME", tickets[position].title())
        intent.putExtra("ORIGINALID", tickets[position].originalId())
        intent.putExtra("ID", tickets[position].orgId())
        startActivity(intent)
    }

    override fun getRefCodeList(refcodes: ArrayList<String?>) {
        // The codes are joined into one string, each followed by ", "; for example ["A", "B"]
        // gives "A, B, ". Because refCode is appended to, a second callback would add to the
        // earlier codes.
        refcodes.forEach {
            refCode += "$it, "
        }

        loadTicket(status, sort,dateFrom, dateTo, "", refCode)

    }

    override fun showTickets(ticketData: TicketData) {
        // The list is cleared and refilled in place because the adapter was built on this same
        // list object.
        tickets.clear()

        tickets.addAll(ticketData.list())

        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    override fun showSessionExpire() {

    }

    private fun edSearchTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The keyword is lowercased with the default locale, and every change to the text
                // sends a new request.
                val keyword = s.toString().lowercase(Locale.getDefault())

                loadTicket(status, sort,dateFrom, dateTo, keyword, refCode)
            }
        }
    }

    private fun loadTicket(
        status: Int,
        sort: String,
        dateFrom: String,
        dateTo: String,
        keyword: String,
        refCode: String = ""
    ) {
        // The parameters shadow the fields of the same names, so callers choose the values
        // explicitly. ticketFilter is replaced on every call and keeps only the most recent
        // filter.
        ticketFilter =
            TicketFilter(
                orgID, 0, 0, 0,
                status, 0, 0, 0,
                null, dateFrom,dateTo,
                null, null, null,sort,keyword, 0, 0, "", refCode)

        ticketPresenter.getTicket(token, orgID, ticketFilter)
    }
}
