/*
 * Shows one partner's debt summary over a month range. onCreate defaults both ends of the range to
 * the current month, then asks the presenter for partners. getPartnerSuccess picks the first
 * partner, which starts the first report request. Picking a date, picking a partner or a swipe
 * refresh each sends the request again through loadRptCommission. getDebtSumOfPartnerSuccess
 * refills the list that the adapter shares, and tapping a row opens the detail screen with the
 * current range.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.ui.dialog.MonthYearPickerDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfPartnerBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DebtSumOfPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.RptDebtPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsDebtReportAdapter
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_lqdms_debt_report.*
import java.util.Calendar
import javax.inject.Inject

class LQDmsDebtReportActivity : BaseActivity(), LQDmsViewPresenter, LQDmsDebtReportAdapter.DebtListener {

    @Inject
    lateinit var presenter: LQDmsPresenter
    /**
     * The adapter holds this same list instance, so results must be put in with clear/addAll and
     * notifyDataSetChanged rather than by assigning a new list.
     */
    private val debts = ArrayList<DebtSumOfPartner>()

    lateinit var adapter: LQDmsDebtReportAdapter

    /**
     * Both range ends use the form year-MM-dd: the start is always day 01 and the end is the last
     * day of its month.
     */
    private var dateForm = ""
    private var dateTo = ""
    private var customerCodeSys = ""
    /**
     * Stays an empty partner until getPartnerSuccess or the partner dialog replaces it, and every
     * report request reads it.
     */
    private var partner = LQDmsPartner()

    private var progressDialog: AlertDialog? = null
    private var year = 0
    /**
     * Holds the 0-based month from Calendar, so it is shifted by one before use as a calendar
     * month.
     */
    private var month = 0
    private var day = 0

    companion object {
        /**
         * Extra keys that itemClick uses to pass the selection and range to the detail screen.
         */
        const val DATEFORM = "DATEFORM"
        const val DATETO = "DATETO"
        const val COMMISSION = "COMMISSION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_debt_report)

        // Injection must happen before attachView, because presenter is lateinit until then.
        getComponent().injection(this)
        presenter.attachView(this)

        progressDialog = progressDialog("Loading.....")
        customerCodeSys = tinyDB.getString("CUSTOMER_CODE_SYS") ?: ""

        rvDebt.layoutManager = LinearLayoutManager(this)
        adapter = LQDmsDebtReportAdapter(this, this, debts)
        rvDebt.adapter = adapter

        // initCalender must run before getPartner, because the partner response starts a report
        // that reads dateForm and dateTo.
        initCalender()
        setEvent()
        getPartner()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }


    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }


        tvDateFrom.setOnClickListener { showCalender(true) }

        tvDateTo.setOnClickListener { showCalender(false) }

        tvPartner.setOnClickListener { partnerClick() }

        srlDebt.setOnRefreshListener { refreshLayout() }
    }

    private fun loadRptCommission() {
        progressDialog?.show()
        // The partner is sent as its customerCodeSys and orgID joined by a pipe, so a default
        // partner sends the two default values around the pipe.
        val body = DebtSumOfPartnerBody(getUserCode(),dateForm,dateTo,partner.customerCodeSys+"|"+partner.orgID,0,0,"*",null)
        Log.d("BODYLOG",Gson().toJson(body))
        presenter.getDebtSumOfPartner(getToken(), getNetworkID(), getOrgID(),body)
    }

    private fun getPartner() {
        progressDialog?.show()
        val body = PartnerGetBody(getUserCode(), 0, 100, customerCodeSys, null, getOrgID().toString(), "*", "*")
        Log.d("PARTNERLOG",Gson().toJson(body))
        presenter.getLQDmsPartner(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun showCalender(isDateForm: Boolean) {
        val myearpkr = MonthYearPickerDialog()
        // The picker's month is treated as 1-based here, unlike Calendar: month 3 gives "03", and
        // maxDay receives it unchanged.
        myearpkr.setListener { view, year, month, dayOfMonth ->
            var myMonth = month.toString()
            // Pads one-digit months, so 9 becomes "09" while 10 stays "10".
            if (month <= 9) {
                myMonth = "0$month"
            }
            if (isDateForm) {
                tvDateFrom.text = "$year-$myMonth"
                dateForm =
                        "$year-$myMonth-" + "01"
                Log.d("DATALOG", dateForm)
                // Each pick reloads at once, using the other end of the range as it currently
                // stands.
                loadRptCommission()
            } else {

                tvDateTo.text = "$year-$myMonth"
                // The end date is the month's last day, e.g. February gives 29 in a leap year and
                // 28 otherwise.
                dateTo =
                        "$year-$myMonth-" + maxDay(month, year)
                Log.d("DATALOG", dateTo)
                loadRptCommission()
            }

        }
        myearpkr.show(supportFragmentManager, "")
    }

    private fun partnerClick() {
        // Read again from tinyDB for the dialog, and this local shadows the field of the same
        // name.
        val customerCodeSys = tinyDB.getString("CUSTOMER_CODE_SYS") ?: ""
        val bundle = Bundle()
        bundle.putString("CUSTOMERCODESYS", customerCodeSys)
        val partnerDialog = PartnerChosingDailog()
        partnerDialog.arguments = bundle
        partnerDialog.show(supportFragmentManager, "")
        // The callback stores the chosen partner, reloads the report for it, then closes the
        // dialog.
        partnerDialog.setListener(object : PartnerChosingDailog.PartnerListener {
            override fun getPartner(partner: LQDmsPartner, groupCode: String) {
                tvPartner.text = partner.customerName

                this@LQDmsDebtReportActivity.partner = partner
                Log.d("DATALOG", this@LQDmsDebtReportActivity.customerCodeSys)
                loadRptCommission()
                partnerDialog.dismiss()
            }

        })
    }

    private fun refreshLayout() {
        srlDebt.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)
        loadRptCommission()
    }

    private fun initCalender() {
        val cal = Calendar.getInstance()
        this@LQDmsDebtReportActivity.year = cal[Calendar.YEAR]
        this@LQDmsDebtReportActivity.month = cal[Calendar.MONTH]
        this@LQDmsDebtReportActivity.day = 1
        tvDateFrom.text = TimeUtils.getStringDateYM(cal)
        tvDateTo.text = TimeUtils.getStringDateYM(cal)
        // Converts the 0-based month to 1-based; the padding test uses the 0-based value, so index
        // 8 gives "09" and index 9 gives "10".
        var myMonth = (this@LQDmsDebtReportActivity.month + 1).toString()
        if (month < 9) {
            myMonth = "0${this.month + 1}"
        }
        dateForm =
                "$year-$myMonth-" + "01"
        // maxDay expects a 1-based month, hence month + 1.
        dateTo =
                "$year-$myMonth-" + maxDay(month + 1, year)
        Log.d("DATALOG", dateForm)
        Log.d("DATALOG", dateTo)
    }

    // Number of days in the given 1-based month of the given year
    private fun maxDay(month: Int, year: Int): Int {
        // Starts from the current time, overrides month, day and year, then asks for the maximum
        // day of the resulting month.
        val calendar = Calendar.getInstance()
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DAY_OF_MONTH] = month - 1
        calendar[Calendar.YEAR] = year
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    override fun getDebtSumOfPartnerSuccess(data: RptDebtPartnerData) {
        // Closes both the progress dialog and the swipe spinner, whether or not debts came back.
        progressDialog?.dismiss()
        debts.clear()
        srlDebt.isRefreshing = false
        // An empty result leaves the list cleared, so the screen shows no rows.
        if (data.debt.size>0) {
            debts.addAll(data.debt)
        }
        adapter.notifyDataSetChanged()
    }

    override fun getPartnerSuccess(data: LQDmsPartnerData) {
        // Defaults to the first partner returned and shows "ALL" as the name for the ALL code;
        // with no partners the previous partner is kept and the report is still requested.
        if (data.partner.size > 0) {
            partner = data.partner[0]
            if (partner.customerCodeSys == "ALL") {
                partner.customerName = "ALL"
            }
            tvPartner.text = partner.customerName
        }
        loadRptCommission()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun itemClick(position: Int) {
        // The tapped row is passed whole as an extra, which the Intent API only accepts for
        // Parcelable or Serializable types.
        val partner = debts[position]
        val intent = Intent(this, LQDmsDebtReportDetailActivity::class.java)
        intent.putExtra(COMMISSION, partner)
        intent.putExtra(DATEFORM, dateForm)
        intent.putExtra(DATETO, dateTo)
        startActivity(intent)
    }
}
