/*
 * Shows how many enterprises fall into each deployment state over a date range. onCreate records
 * today's date for the date picker, injects and attaches the presenter, and takes refCode from
 * USER_ACCOUNT. It then loads the last 30 days as the default range. The range changes through a
 * preset menu or through picking dates. Each preset, and each end-date pick, stores dateFrom and
 * dateTo, updates the labels, shows the progress dialog and requests the statistic. The presenter
 * answers with showCoordinateDeploymentStatistic or showError, and both of these dismiss the
 * dialog.
 */
package com.ellalor.ecore.modules.statistics.ui.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.widget.PopupMenu
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.statistics.mvp.model.response.CooDeploymentData
import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter
import com.ellalor.ecore.modules.statistics.mvp.view.StatisticViewPresenter
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_coordinate_deployment_statistic.*
import java.util.Calendar
import javax.inject.Inject

class CoordinateDeploymentActivity : BaseActivity(), StatisticViewPresenter {

    /**
     * refCode is assigned in onCreate before last30Days makes the first request, and loadStatistic
     * reads it.
     */
    private lateinit var refCode: String
    private var dateFrom = ""
    private var dateTo = ""
    /**
     * year, month and day are the picker's starting date, set once by initData. Picks never update
     * them, so the picker always opens at today. month is zero-based, as Calendar.MONTH returns
     * it.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    private var progressDialog: Dialog? = null

    @Inject
    lateinit var statisticPresenter: StatisticPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coordinate_deployment_statistic)
        // The dialog must exist before last30Days, which calls loadStatistic, shows it.
        progressDialog = progressLoadingDialog(this)
        initData()
        // Injection runs before attachView and before the first load, because statisticPresenter
        // is lateinit.
        getComponent().injection(this)
        statisticPresenter.attachView(this)
        refCode = getTinyDB().getString("USER_ACCOUNT") ?: ""
        last30Days()
        setViewEvent()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }

        llDateFrom.setOnClickListener { showCalender(true) }
        llDateTo.setOnClickListener { showCalender(false) }

        ivFilter.setOnClickListener {
            filterClick()
        }
    }

    /**
     * Dismisses the dialog shown by loadStatistic, then writes each count into its label.
     */
    override fun showCoordinateDeploymentStatistic(statistic: CooDeploymentData) {
        progressDialog?.dismiss()
        tvEnterpriseSendedCount.text = statistic.DaGui.toString()
        tvEnterpriseCoordinatingCount.text = statistic.PhoiHop.toString()
        tvEnterpriseDealCount.text = statistic.Chot.toString()
        tvEnterpriseAdvicingCount.text = statistic.TiemNang.toString()
        tvEnterpriseNotDeployCount.text = statistic.KhongTrienKhai.toString()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    private fun showCalender(isDateFrom: Boolean) {
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val c = Calendar.getInstance()
            // This uses Kotlin's indexed set operator, which calls Calendar.set(year, month,
            // date), so the time of day from getInstance is kept. For example, picking 5 March
            // 2024 arrives as year 2024, month 2 and dayOfMonth 5.
            c[year, month] = dayOfMonth
            val time = TimeUtils.getStringDateYMD(c.timeInMillis)

            // Only picking the end date reloads the statistic
            if ( isDateFrom ) {
                tvDateFrom.text = time
                dateFrom = time
            } else {
                tvDateTo.text = time
                dateTo = time
                loadStatistic()
            }

        }, year, month, day).show()
    }

    private fun filterClick() {
        val popupMenu = PopupMenu(this, ivFilter)
        popupMenu.menuInflater.inflate(R.menu.menu_statistic_date_filter, popupMenu.menu)
        // Item ids that match no branch do nothing, and the listener returns false for every item.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.thisMonth ->  thisMonth()
                R.id.lastMonth ->  lastMonth()
                R.id.last30days -> last30Days()
                R.id.last7days ->  last7Days()
            }
            false
        }

        popupMenu.show()
    }

    private fun initData() {
        val c = Calendar.getInstance()
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH)
        day = c.get(Calendar.DAY_OF_MONTH)
    }

    private fun loadStatistic() {
        // The dialog is shown here and dismissed by whichever callback the presenter calls.
        progressDialog?.show()
        statisticPresenter.getCooDeploymentStatistic(
            getToken(), getOrgID(), refCode, dateFrom, dateTo
        )
    }

    private fun last7Days() {
        // TimeUtils returns the range as a pair of strings: index 0 is the start and index 1 is
        // the end.
        val date = TimeUtils.last7Days()
        dateFrom = date[0]
        dateTo = date[1]

        tvDateFrom.text = dateFrom
        tvDateTo.text = dateTo

        loadStatistic()
    }

    private fun last30Days() {
        val date = TimeUtils.last30Days()
        dateFrom = date[0]
        dateTo = date[1]

        tvDateFrom.text = dateFrom
        tvDateTo.text = dateTo

        loadStatistic()
    }

    private fun thisMonth() {
        val date = TimeUtils.thisMonth()
        dateFrom = date[0]
        dateTo = date[1]

        tvDateFrom.text = dateFrom
        tvDateTo.text = dateTo
        loadStatistic()
    }


    private fun lastMonth() {
        val date = TimeUtils.lastMonth()
        dateFrom = date[0]
        dateTo = date[1]

        tvDateFrom.text = dateFrom
        tvDateTo.text = dateTo

        loadStatistic()
    }

    /**
     * Session expiry is ignored on this screen.
     */
    override fun showSessionExpire() {}
}
