/*
 * Shows result-advice statistics for a date range and, on tapping a row, opens the customer
 * manager screen for that row's Id and range. onCreate prepares the progress dialog, today's date,
 * injection, the presenter and the list, then loads the last 30 days. Every range change, from the
 * filter menu presets or from picking an end date, runs through loadStatistic, which empties the
 * shared statistics list and asks the presenter. The presenter answers through
 * showResultAdviceStatistic or showError, and both close the dialog.
 */
package com.ellalor.ecore.modules.statistics.ui.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.customer.ui.activity.CustomerManagerActivity
import com.ellalor.ecore.modules.statistics.mvp.model.response.ResultAdvice
import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter
import com.ellalor.ecore.modules.statistics.mvp.view.StatisticViewPresenter
import com.ellalor.ecore.modules.statistics.ui.adapter.ResultAdviceAdapter
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.TimeUtils

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_result_advice_statistic.*

class ResultAdviceStatisticActivity : BaseActivity(), StatisticViewPresenter, ResultAdviceAdapter.ResultAdviceListener {
    // Extra keys that itemClick puts on the intent for CustomerManagerActivity.
    companion object{
        const val FROM_DATE = "FROM_DATE"
        const val TO_DATE = "TO_DATE"
        const val TYPE2 = "TYPE2"
    }

    @Inject
    lateinit var statisticPresenter: StatisticPresenter

    // The start and end of the range, both sent to the presenter and forwarded by itemClick;
    // presets and the date picker both overwrite them.
    private var dateFrom: String = ""
    private var dateTo: String = ""
    private lateinit var adapter: ResultAdviceAdapter
    // The same list instance is given to the adapter, so it is mutated in place instead of being
    // replaced.
    private val statistics = arrayListOf<ResultAdvice>()
    private lateinit var refCode : String;

    // The date the picker opens on, set once from today; month is zero-based like Calendar.MONTH,
    // so March is stored as 2.
    private var year = 0
    private var month = 0
    private var day = 0
    private var progressDialog: Dialog? = null

    override fun showSessionExpire() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_advice_statistic)
        progressDialog = progressLoadingDialog(this@ResultAdviceStatisticActivity)
        // Must run before any showCalender call, or the picker opens on year 0.
        initData()
        // Injection has to come before attachView, since statisticPresenter is lateinit and would
        // throw if read earlier.
        component.injection(this)
        statisticPresenter.attachView(this)
        // Falls back to an empty code when no account is stored, and this code is sent with every
        // request.
        refCode = tinyDB.getString("USER_ACCOUNT")?: ""

        adapter = ResultAdviceAdapter(statistics, this)
        rvStatistic.layoutManager = LinearLayoutManager(this)
        rvStatistic.adapter = adapter
        rvStatistic.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 16)))
        // Must come after the adapter is assigned, because loadStatistic calls
        // adapter.notifyDataSetChanged on the lateinit adapter.
        last30Days()
        setViewEvent()
    }

    private fun setViewEvent(){
        ivBack.setOnClickListener {
            onBackPressed()
        }

        llDateFrom.setOnClickListener {
            showCalender(true)
        }

        llDateTo.setOnClickListener {
            showCalender(false)
        }

        ivFilter.setOnClickListener {
            filterClick()
        }
    }

    override fun itemClick(position: Int) {
        val intent = Intent(this, CustomerManagerActivity::class.java)
        intent.putExtra(FROM_DATE, dateFrom)
        intent.putExtra(TO_DATE, dateTo)
        // position indexes statistics directly, which works because the adapter was built on this
        // same list.
        intent.putExtra(TYPE2, statistics[position].Id)
        startActivity(intent)
    }

    override fun showResultAdviceStatistic(statistic: ArrayList<ResultAdvice>) {
        progressDialog?.dismiss()
        // Appends rather than replaces, relying on loadStatistic having cleared the list before
        // the request.
        statistics.addAll(statistic)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    private fun showCalender(isFrom: Boolean) {
        // The listener's month is zero-based; picking 5 March gives month 2, which Calendar.MONTH
        // accepts as is.
        var datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            val mcurrentDate = Calendar.getInstance()
            mcurrentDate[Calendar.YEAR] = year
            mcurrentDate[Calendar.MONTH] = month
            mcurrentDate[Calendar.DAY_OF_MONTH] = dayOfMonth
            val date = TimeUtils.getStringDateYMD(mcurrentDate.timeInMillis)
            // Only picking the end date triggers a reload
            if (isFrom) {
                tvDateFrom.text = date
                dateFrom = date
            } else {
                tvDateTo.text = date
                dateTo = date
                loadStatistic()
            }

        }, year, month, day)
        datePickerDialog.show()
    }

    private fun filterClick() {
        val popupMenu = PopupMenu(this, findViewById(R.id.ivFilter))
        popupMenu.menuInflater.inflate(R.menu.menu_statistic_date_filter, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.thisMonth -> {
                    thisMonth()
                }
                R.id.last30days -> {
                    last30Days()
                }
                R.id.lastMonth -> {
                    lastMonth()
                }
                R.id.last7days -> {
                    last7Days()
                }
            }
            false
        }
        popupMenu.show()
    }

    private fun initData() {
        val mCalendar = Calendar.getInstance()
        year = mCalendar.get(Calendar.YEAR)
        month = mCalendar.get(Calendar.MONTH)
        day = mCalendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun loadStatistic() {
        progressDialog?.show()
        // Clearing and notifying before the request hides the old rows while the new range is
        // loading.
        statistics.clear()
        adapter.notifyDataSetChanged()

        statisticPresenter.getResultAdviceStatistic(token,orgID,refCode, dateFrom, dateTo)
    }

    // Each preset takes a two-element array from TimeUtils, start at index 0 and end at index 1,
    // shows both and reloads at once.
    private fun last7Days(){
        val dates = TimeUtils.last7Days()
        dateFrom = dates[0]
        dateTo = dates[1]
        tvDateFrom.text = dateFrom
        tvDateTo.text = dateTo
        loadStatistic()
    }

    private fun last30Days(){
        val dates = TimeUtils.last30Days()
        dateFrom = dates[0]
        dateTo = dates[1]
        tvDateFrom.text = dateFrom
        tvDateTo.text = dateTo
        loadStatistic()
    }

    private fun thisMonth(){
        val dates = TimeUtils.thisMonth()
        dateFrom = dates[0]
        dateTo = dates[1]
        tvDateFrom.text = dateFrom
        tvDateTo.text = dateTo
        loadStatistic()
    }

    private fun lastMonth(){
        val dates = TimeUtils.lastMonth()
        dateFrom = dates[0]
        dateTo = dates[1]
        tvDateFrom.text = dateFrom
        tvDateTo.text = dateTo
        loadStatistic()
    }
}
