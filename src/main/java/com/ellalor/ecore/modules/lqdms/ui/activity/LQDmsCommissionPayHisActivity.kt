/*
 * Shows a paged, searchable list of commission payments filtered by a month range of paid dates.
 * onCreate injects the presenter, wires an adapter over the shared cmsCommissions list, sets the
 * range to the current month and asks for the first page. Search and pull-to-refresh clear the
 * list and restart at offset 0, while the scroll listener asks for the next page near the end of
 * the list. The presenter answers through getCommissionPmtSearchSuccess, which appends rows and
 * re-arms paging, or through showError.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.ui.dialog.MonthYearPickerDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPmtBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsCommissionPmt
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsCommissionPmtSearchData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsCommissionAdapter
import com.ellalor.ecore.utils.TimeUtils

import kotlinx.android.synthetic.main.activity_lqdms_commission_pay_his.*

import java.util.Calendar

import javax.inject.Inject

class LQDmsCommissionPayHisActivity : BaseActivity(), LQDmsViewPresenter {
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: AlertDialog? = null
    private var day = 0
    private var month = 0
    private var year = 0
    /**
     * The adapter holds this same list, so rows are cleared and appended here and the adapter must
     * be notified after each change.
     */
    private var cmsCommissions: ArrayList<CmsCommissionPmt> = ArrayList()
    private var dateForm = ""
    private var dateTo = ""
    private var cmsPmtKeyword = ""
    /**
     * Sent as pageIndex in the request, but loadMore advances it by pageSize, so it works as a row
     * offset: 0, 20, 40 and so on.
     */
    private var pageIndex = 0
    private var pageSize = 20
    private var lastvisibleItemPosition = 0
    /**
     * Keeps the scroll listener from firing repeated page requests; it stays true after the last
     * page until a later response reports more rows than are held.
     */
    private var isLoading: Boolean = false
    /**
     * How many rows before the end of the list the next page is requested.
     */
    private val threshold = 3
    private var totalItemCount = 0
    lateinit var adapter: LQDmsCommissionAdapter
    /**
     * Paging is re-enabled only while the server's total exceeds the rows held: with 40 of 55 rows
     * held it is re-enabled, with 55 of 55 it stays blocked.
     */
    override fun getCommissionPmtSearchSuccess(data: CmsCommissionPmtSearchData) {
        progressDialog?.dismiss()
        srlCommission.isRefreshing = false
        cmsCommissions.addAll(data.commission)
        adapter.notifyDataSetChanged()
        if (cmsCommissions.size < data.mySummaryTable.myCount) isLoading = false
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_commission_pay_his)
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading.......")
        rvCommission.run {
            layoutManager = LinearLayoutManager(this@LQDmsCommissionPayHisActivity)
            this@LQDmsCommissionPayHisActivity.adapter = LQDmsCommissionAdapter(this@LQDmsCommissionPayHisActivity, cmsCommissions)
        }
        rvCommission.adapter = adapter
        rvCommission.addOnScrollListener(rvCommissionListener())
        initCalender()
        loadCmsCommission()
        setEvent()
    }

    override fun onDestroy() {
        // The presenter is disposed before super.onDestroy so that no result is delivered to a
        // view that is being destroyed.
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvDateFrom.setOnClickListener {
            showCalender(true)
        }
        tvDateTo.setOnClickListener {
            showCalender(false)
        }
        ivSearch.setOnClickListener {
            loadMore(false)
        }
        srlCommission.setOnRefreshListener {
            loadRefesh()
        }

    }

    private fun loadCmsCommission() {
        // The keyword is read again on every request, so a scroll-triggered page uses whatever
        // text is in the box at that moment.
        cmsPmtKeyword = edSearch.text.toString().trim()
        val body = CommissionPmtBody(
            WAUserCode = getUserCode(),
            cmsPmtNo = cmsPmtKeyword,
            paidDateFrom = dateForm,
            paidDateTo = dateTo,
            pageIndex = pageIndex,
            pageSize = pageSize,
            Rt_Cols_Cms_CommissionPmt = "*"
        )
        Log.d("COMMISSIONLOG", Gson().toJson(body))
        presenter.getCommissionPmtSearch(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun showCalender(isDateForm: Boolean) {
        val dialog = MonthYearPickerDialog()
        // The picker's day argument is ignored: a From choice becomes the first of the month and a
        // To choice becomes the last day of the month, from maxDay.
        dialog.setListener(DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, _ ->
            val selectedMonthStr =
                if (selectedMonth > 9) selectedMonth.toString() else "0$selectedMonth"
            if (isDateForm) {
                tvDateFrom.text = "$selectedYear-$selectedMonthStr"
                dateForm = "$selectedYear-$selectedMonthStr-01"
                Log.d("DATALOG", dateForm)
            } else {
                tvDateTo.text = "$selectedYear-$selectedMonthStr"
                dateTo = "$selectedYear-$selectedMonthStr-" + maxDay(selectedMonth, selectedYear)
                Log.d("DATALOG", dateTo)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    // Number of days in the given 1-based month of the given year
    private fun maxDay(month: Int, year: Int): Int {
        val mycal = Calendar.getInstance()
        val monthIndex = month - 1
        mycal.set(Calendar.MONTH, monthIndex)
        mycal.set(Calendar.DAY_OF_MONTH, monthIndex)
        mycal.set(Calendar.YEAR, year)
        return mycal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }


    private fun loadRefesh() {
        // Sets the spinner colours, then reloads from the first page just as a search does.
        srlCommission.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        loadMore(false)
    }

    private fun rvCommissionListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                lastvisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // A page is requested once the last visible position plus threshold reaches the
                // item count; with 20 items, position 17 gives 17 + 3 = 20, which triggers it.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount) {
                    // If fewer than pageSize rows are loaded, the first page was already short, so
                    // no further page is requested.
                    if (totalItemCount >= pageSize) {
                        loadMore(true)
                        // Blocks further triggers until getCommissionPmtSearchSuccess clears the
                        // flag.
                        isLoading = true
                    }
                }
            }
        }
    }


    private fun initCalender() {
        val mc = Calendar.getInstance()
        year = mc.get(Calendar.YEAR)
        month = mc.get(Calendar.MONTH)
        day = 1
        tvDateFrom.text = TimeUtils.getStringDateYM(mc)
        tvDateTo.text = TimeUtils.getStringDateYM(mc)
        // Calendar.MONTH is zero-based, hence month + 1, padded to two digits: MONTH 2 gives "03"
        // and MONTH 10 gives "11".
        val monthStr = if (month < 9) "0${month + 1}" else "${month + 1}"
        dateForm = "$year-$monthStr-01"
        dateTo = "$year-$monthStr-" + maxDay(month + 1, year)
        Log.d("DATALOG", dateForm)
        Log.d("DATALOG", dateTo)
    }

    /**
     * true keeps the current rows and moves the offset forward one page; false clears the rows and
     * resets to offset 0. The progress dialog shown here is dismissed by either callback.
     */
    private fun loadMore(isLoadMore: Boolean) {
        progressDialog?.show()
        if (isLoadMore) {
            pageIndex += pageSize
        } else {
            cmsCommissions.clear()
            pageIndex = 0
        }
        loadCmsCommission()
    }
}
