/*
 * Shows totals for a chosen date range. It fetches them through the injected presenter and draws
 * them when the presenter calls back into the view methods. onCreate sets the layout, builds the
 * progress dialog, stores today's date for the pickers, injects and attaches the presenter, reads
 * the account reference, and loads the last 30 days. The dateFrom and dateTo fields are shared
 * state: the presets and date pickers write them, loadStatistic sends them, and the tappable rows
 * pass them to the ticket search and commission screens.
 */
package com.ellalor.ecore.modules.statistics.ui.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketStatus
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketSearchActivity
import com.ellalor.ecore.modules.statistics.mvp.model.response.CooDeploymentTotalData
import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter
import com.ellalor.ecore.modules.statistics.mvp.view.StatisticViewPresenter
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils
import java.util.Calendar
import javax.inject.Inject

/**
 * Implementing StatisticViewPresenter lets attachView hand this activity to the presenter, which
 * then reports results through showCoordinateDeploymentTotalStatistic or showError.
 */
class CoordinateDeploymentTotalActivity : BaseActivity(), StatisticViewPresenter {
    @Inject
    lateinit var statisticPresenter: StatisticPresenter

    /**
     * Set in onCreate before the first loadStatistic call, so reading it earlier would throw an
     * uninitialized-property exception.
     */
    private lateinit var refCode: String
    /**
     * Today's date, captured once by initData, with month zero-based as Calendar.MONTH returns it;
     * it only seeds the date pickers and is never updated after a pick.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    /**
     * Empty until a preset or picker runs, but onCreate runs last30Days, so both hold a range
     * before any row can be tapped.
     */
    private var dateFrom: String = ""
    private var dateTo: String = ""
    private var progressDialog: Dialog? = null

    /**
     * These constants serve as Intent extra keys for both screens that this activity launches.
     */
    companion object {
        const val STATUS = "STATUS"
        const val DATE_FROM = "DATE_FROM"
        const val DATE_TO = "DATE_TO"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coordinate_deployment_total_statistic)
        progressDialog = progressLoadingDialog(this)
        initData()
        // Injection must come before attachView, because statisticPresenter is lateinit and stays
        // unset until this call.
        getComponent().injection(this)
        statisticPresenter.attachView(this)
        // A null stored account becomes an empty string, which is then sent as the reference code.
        refCode = getTinyDB().getString("USER_ACCOUNT") ?: ""
        Log.d("ORGCODE", getOrgID().toString())
        Log.d("ORGCODE", refCode)
        // Must follow the refCode assignment, since it ends in loadStatistic, which reads refCode.
        last30Days()
        setViewEvent()
    }

    private fun setViewEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(R.id.llDateFrom).setOnClickListener { showCalender(true) }
        findViewById<LinearLayout>(R.id.llDateTo).setOnClickListener { showCalender(false) }
        findViewById<ImageView>(R.id.ivFilter).setOnClickListener { filterClick() }
        findViewById<LinearLayout>(R.id.llDoanhNghiepCBGioiThieu)
            .setOnClickListener { intentTicket(TicketStatus.All.code, dateFrom, dateTo) }
        findViewById<LinearLayout>(R.id.llDealDaChot)
            .setOnClickListener { intentTicket(TicketStatus.Closed.code, dateFrom, dateTo) }
        findViewById<LinearLayout>(R.id.llDNTiemNang)
            .setOnClickListener { intentTicket(TicketStatus.Open.code, dateFrom, dateTo) }
        findViewById<LinearLayout>(R.id.llTKBenKhac)
            .setOnClickListener { intentTicket(TicketStatus.Cancelled.code, dateFrom, dateTo) }
        findViewById<LinearLayout>(R.id.llHoaHong).setOnClickListener { hoahongClick() }
    }

    /**
     * Dismisses the loading dialog, then fills each field. TyLeChotDeal is already text and goes
     * in unchanged, while HoaHong is formatted through PriceUtils.formatDecimal.
     */
    override fun showCoordinateDeploymentTotalStatistic(statistic: CooDeploymentTotalData) {
        progressDialog?.dismiss()

        findViewById<TextView>(R.id.tvTongSoDoanhNghiep).text = statistic.TongSoDoanhNghiep.toString()
        findViewById<TextView>(R.id.tvTongSoCanBo).text = statistic.TongSoCanBo.toString()
        findViewById<TextView>(R.id.tvCanBoDangPhoiHop).text = statistic.CanBoDangPhoiHop.toString()
        findViewById<TextView>(R.id.tvDoanhNghiepCBGioiThieu).text =
            statistic.DoanhNghiepCBGioiThieu.toString()
        findViewById<TextView>(R.id.tvDealDaChot).text = statistic.DealDaChot.toString()
        findViewById<TextView>(R.id.tvDNTiemNang).text = statistic.DNTiemNang.toString()
        findViewById<TextView>(R.id.tvTiLyChotDeal).text = statistic.TyLeChotDeal
        findViewById<TextView>(R.id.tvThoiGianPHTK).text = statistic.ThoiGianPHTK.toString()
        findViewById<TextView>(R.id.tvTKBenKhac).text = statistic.TKBenKhac.toString()
        findViewById<TextView>(R.id.tvIDNLienHe).text = statistic.IDNLienHe.toString()
        findViewById<TextView>(R.id.tvHoaHong).text =
            PriceUtils.formatDecimal(statistic.HoaHong)
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    override fun showSessionExpire() {

    }

    /**
     * The picker always opens at the date captured in initData, not at the start or end date
     * currently shown.
     */
    private fun showCalender(isDateFrom: Boolean) {
        DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _, Year, Month, Day ->
                val calendar = Calendar.getInstance()
                // Sets year, month and day but keeps the current time of day; Month from the
                // picker is zero-based like Calendar, so 5 March arrives as Month 2.
                calendar[Year, Month] = Day
                val date = TimeUtils.getStringDateYMD(calendar.timeInMillis)
                // Only picking the end date reloads the statistic
                if (isDateFrom) {
                    findViewById<TextView>(R.id.tvDateFrom).text = date
                    // A new start date is only stored here; it takes effect on the next end-date
                    // pick or preset.
                    dateFrom = date
                } else {
                    findViewById<TextView>(R.id.tvDateTo).text = date
                    dateTo = date
                    loadStatistic()
                }
            },
            year,
            month,
            day
        ).show()
    }

    private fun filterClick() {
        val popup = PopupMenu(this, findViewById<ImageView>(R.id.ivFilter))
        popup.menuInflater.inflate(R.menu.menu_statistic_date_filter, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.last7days -> {
                    last7Days()
                }
                R.id.lastMonth -> {
                    lastMonth()
                }
                R.id.thisMonth -> {
                    thisMonth()
                }
                R.id.last30days -> {
                    last30Days()

                }
                else -> {

                }
            }
            // Returning false marks the menu item as not consumed; the chosen preset has already
            // run by then.
            false
        }
        popup.show()
    }

    private fun initData() {
        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]
    }

    private fun loadStatistic() {
        // The dialog shown here is dismissed by whichever callback, success or error, the
        // presenter calls.
        progressDialog?.show()
        statisticPresenter.getCooDeploymentTotalStatistic(
            getToken(),
            getOrgID(),
            refCode,
            dateFrom,
            dateTo
        )
    }

    /**
     * Each preset method follows the same steps: index 0 of the TimeUtils result becomes the
     * start, index 1 the end. Both are shown and then reloaded.
     */
    private fun last7Days() {
        val dates = TimeUtils.last7Days()
        dateFrom = dates[0]
        dateTo = dates[1]
        findViewById<TextView>(R.id.tvDateFrom).text = dateFrom
        findViewById<TextView>(R.id.tvDateTo).text = dateTo
        loadStatistic()
    }

    private fun last30Days() {
        val dates = TimeUtils.last30Days()
        dateFrom = dates[0]
        dateTo = dates[1]
        findViewById<TextView>(R.id.tvDateFrom).text = dateFrom
        findViewById<TextView>(R.id.tvDateTo).text = dateTo
        loadStatistic()
    }

    private fun thisMonth() {
        val dates = TimeUtils.thisMonth()
        dateFrom = dates[0]
        dateTo = dates[1]
        findViewById<TextView>(R.id.tvDateFrom).text = dateFrom
        findViewById<TextView>(R.id.tvDateTo).text = dateTo
        loadStatistic()
    }

    private fun lastMonth() {
        val dates = TimeUtils.lastMonth()
        dateFrom = dates[0]
        dateTo = dates[1]
        findViewById<TextView>(R.id.tvDateFrom).text = dateFrom
        findViewById<TextView>(R.id.tvDateTo).text = dateTo
        loadStatistic()
    }

    /**
     * The parameters shadow the fields of the same name; callers pass the fields' current values
     * along with a TicketStatus code.
     */
    private fun intentTicket(status: Int, dateFrom: String, dateTo: String) {
        val intent = Intent(this, TicketSearchActivity::class.java)
        intent.putExtra(STATUS, status)
        intent.putExtra(DATE_FROM, dateFrom)
        intent.putExtra(DATE_TO, dateTo)
        startActivity(intent)
    }

    /**
     * Unlike intentTicket, this passes only the range, with no status extra.
     */
    private fun hoahongClick() {
        val intent = Intent(this, CommissionDetailActivity::class.java)
        intent.putExtra(DATE_FROM, dateFrom)
        intent.putExtra(DATE_TO, dateTo)
        startActivity(intent)
    }

}
