/*
 * Shows a paged list of debt payments filtered by a keyword and a month range, loaded through the
 * injected presenter. On view creation the date range is set to the current month and the first
 * page is requested. Scrolling near the end, searching and pull-to-refresh all go through
 * loadMore, which sets the offset and calls loadCmsDebt. The presenter answers through
 * getDebtPmtSearchSuccess or showError. The shared fields cmsDebts, pageIndex and isLoading keep
 * paging in step with those answers.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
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
import com.ellalor.ecore.main.ui.dialog.MonthYearPickerDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtPmtBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsDebtPmt
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsDebtPmtSearchData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsDebtAdapter
import com.ellalor.ecore.utils.TimeUtils

import kotlinx.android.synthetic.main.fragment_lqdms_debt.view.*

import java.util.Calendar

import javax.inject.Inject

class LQDmsDebtFragment : BaseFragment(), LQDmsViewPresenter {

    @Inject
    lateinit var presenter: LQDmsPresenter

    private var progressDialog: AlertDialog? = null

    lateinit var adapter: LQDmsDebtAdapter

    private val cmsDebts = arrayListOf<CmsDebtPmt>()
    private var year = 0
    private var month = 0
    private var day = 0
    private var dateForm = ""
    private var dateTo = ""
    /**
     * Row offset sent to the server, not a page number: it moves in steps of pageSize (0, 20, 40,
     * ...).
     */
    private var pageIndex = 0
    private var pageSize = 20
    private var cmsPmtKeyword = ""

    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private val threshold = 3
    /**
     * Blocks repeated page requests. It is cleared only when fewer rows are held than the server
     * total, or on error.
     */
    private var isLoading = false
    private var lastvisibleItemPosition: Int = 0
    private var totalItemCount: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come before attachView, because the lateinit presenter is unset until
        // then.
        getComponent(context).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading.......")
        return inflater.inflate(R.layout.fragment_lqdms_debt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().rvDebt.layoutManager = LinearLayoutManager(context)
        adapter = LQDmsDebtAdapter(context!!, cmsDebts)
        requireView().rvDebt.adapter = adapter

        // Load the next page once the list is scrolled close to its end
        requireView().rvDebt.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 20 rows shown and row 17 last visible, 17 + 3 >= 20 triggers a load. The
                // pageSize check stops paging when the first answer held fewer rows than a full
                // page.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount>=pageSize) {
                    loadMore(true)
                    // Set after loadMore; both run on the UI thread, so no second scroll event can
                    // slip in between.
                    isLoading = true
                }

            }
        })

        initCalender()
        loadMore(false)
        setEvent()
    }

    override fun onDestroyView() {
        // Releases the presenter's pending work so no answer reaches a destroyed view.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent() {
        requireView().tvDateFrom.setOnClickListener {
            showCalender(true)
        }
        requireView().tvDateTo.setOnClickListener {
            showCalender(false)
        }

        requireView().ivSearch.setOnClickListener {
            loadMore(false)
        }



        requireView().srlDebt.setOnRefreshListener {
            loadRefesh()
        }
    }

    private fun loadCmsDebt() {
        progressDialog?.show()
        // The keyword is read again on every request, so later pages use whatever text is in the
        // box at that moment.
        cmsPmtKeyword = requireView().edSearch.text.toString().trim()
        val debtBody =
            DebtPmtBody(userCode, null, cmsPmtKeyword, dateForm, dateTo, pageIndex, pageSize, "*")
        presenter.getDebtPmtSearch(token, networkID, orgID, debtBody)
    }


    override fun getDebtPmtSearchSuccess(data: CmsDebtPmtSearchData) {
        progressDialog?.dismiss()
        requireView().srlDebt.isRefreshing = false
        cmsDebts.addAll(data.debt)
        adapter.notifyDataSetChanged()

        // myCount is the server's total match count; once all rows are held, isLoading stays true
        // and scrolling asks for nothing more.
        if(cmsDebts.size < data.mySummaryTable.myCount){
            isLoading = false
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        // Undoes the offset step of a failed load-more, so the same page is requested next time
        // (for example 20 back to 0).
        if (isLoading && pageIndex >= pageSize) pageIndex -= pageSize
        isLoading = false
        requireView().srlDebt.isRefreshing = false
        showErrorDialog(message, error)
    }

    private fun showCalender(isDateForm: Boolean) {

        val dialog = MonthYearPickerDialog()
        dialog.setListener(
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val month_t = if (month > 9) "$month" else "0$month"

                // The start date is pinned to the first day of the month and the end date to its
                // last day, so the range covers whole months.
                if (isDateForm) {
                    val date = "$year-$month_t"
                    requireView().tvDateFrom.text = date
                    dateForm = "$year-$month_t-01"
                    Log.d("DATALOG", dateForm)
                } else {
                    val date = "$year-$month_t"
                    requireView().tvDateTo.text = date
                    // The month is passed on as given, so maxDay treats the listener's month as
                    // 1-based.
                    val maxday = maxDay(month, year)
                    dateTo = "$year-$month_t-$maxday"
                    Log.d("DATALOG", dateTo)
                }

            }
        )
        dialog.show(childFragmentManager, "")
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based field. For example, maxDay(2,
     * 2024) returns 29.
     */
    private fun maxDay(month: Int, year: Int): Int {
        val cal =
            Calendar.getInstance()
        cal.set(Calendar.MONTH, month - 1)
        cal.set(Calendar.DAY_OF_MONTH, month - 1)
        cal.set(Calendar.YEAR, year)
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun loadRefesh() {
        requireView().srlDebt.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        loadMore(false)

    }

    private fun initCalender() {
        val cal = Calendar.getInstance()
        year = cal.get(Calendar.YEAR)
        month = cal.get(Calendar.MONTH)
        day = 1
        requireView().tvDateFrom.text = TimeUtils.getStringDateYM(cal)
        requireView().tvDateTo.text = TimeUtils.getStringDateYM(cal)
        // Calendar.MONTH is 0-based, so the shown month is month + 1, padded below 10: January (0)
        // gives "01" and October (9) gives "10".
        val month_t = if (month < 9) "0${month + 1}" else "${month + 1}"


        dateForm = "$year-$month_t-01"
        // maxDay expects a 1-based month, hence month + 1.
        dateTo = "$year-$month_t-${maxDay(month + 1, year)}"

        Log.d("DATALOG", dateForm)
        Log.d("DATALOG", dateTo)
    }



    /**
     * A true argument advances the offset by one page and keeps the rows already loaded. A false
     * argument clears the list and restarts at offset 0; the first load, search and refresh all
     * use false.
     */
    private fun loadMore(isLoadMore: Boolean) {
        progressDialog?.show()
        if (isLoadMore)
            pageIndex += pageSize
        else {
            cmsDebts.clear()
            pageIndex = 0
        }

        loadCmsDebt()
    }
}
