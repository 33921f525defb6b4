/*
 * Shows a monthly commission summary list for a chosen partner and date range, fetched through
 * LQDmsPresenter. On creation the screen sets the range to the current month and asks the
 * presenter for partners. When they arrive it loads the report for the first partner, with the
 * presenter answering through the LQDmsViewPresenter callbacks. The date pickers, the partner
 * chooser and pull-to-refresh all rerun that same report load with the current partnerChose,
 * dateForm and dateTo. Results are refilled in place into the commissions list that the adapter
 * holds, and tapping a row opens the detail screen with that row and the range.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.ui.dialog.MonthYearPickerDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfLQBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCommissionSumOfLQ
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptCommissionData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsCommissionReportAdapter
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_lqdms_commission_report.*
import java.util.Calendar
import javax.inject.Inject

class LQDmsCommissionReportActivity : BaseActivity(), LQDmsViewPresenter , LQDmsCommissionReportAdapter.CommissionListener {
    @Inject
    lateinit var presenter: LQDmsPresenter
    /**
     * This is the same instance handed to the adapter in onCreate, so it is cleared and refilled
     * in place, never replaced, and the adapter sees each new result.
     */
    private val commissions:ArrayList<LQDmsCommissionSumOfLQ> = ArrayList()
    /**
     * dateForm and dateTo are the range bounds sent with every report request, as year-month-day
     * strings; dateForm always ends in day 01 and dateTo in the month's last day.
     */
    private var dateForm:String =""
    private var dateTo:String =""
    private var month=0
    private var year=0
    private var day = 0
    private var progressDialog: AlertDialog?=null
    private var customerCodeSys:String =""
    /**
     * First partner returned by the partner request; it is handed to the partner chooser dialog.
     */
    private var partner: LQDmsPartner = LQDmsPartner()
    /**
     * Partner used as the report filter; it starts as an empty LQDmsPartner and stays so if the
     * partner request returns no rows.
     */
    private var partnerChose: LQDmsPartner = LQDmsPartner()
    lateinit var adapter: LQDmsCommissionReportAdapter



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_commission_report)
        // Injection must come before attachView, because presenter is a lateinit field filled
        // here.
        this.getComponent().injection(this)
        presenter.attachView(this)
        progressDialog= this.progressDialog("Loading.....")
        customerCodeSys = getTinyDB().getString("CUSTOMER_CODE_SYS").orEmpty()
        rvCommission.layoutManager =LinearLayoutManager(this)
        adapter = LQDmsCommissionReportAdapter(this, this, commissions)
        rvCommission.adapter = adapter
        // initCalender runs before getPartner so both range bounds are set when the first report
        // load follows the partner reply.
        initCalender()
        setEvent()
        getPartner()
    }
    override fun onDestroy() {
        // The presenter is released before the activity finishes its own teardown.
        presenter.dispose()
        super.onDestroy()
    }
    private fun setEvent(){
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvDateFrom.setOnClickListener {
            showCalender(true)
        }
        tvDateTo.setOnClickListener {
            showCalender(false)
        }
        tvPartner.setOnClickListener {
            partnerClick()
        }
        srlCommission.setOnRefreshListener {
            refreshLayout()
        }
    }
    private fun loadRptCommission(partner: LQDmsPartner) {
        // Only getDebtSumOfLQSuccess or showError hides this dialog.
        progressDialog?.show()
        // The customer filter joins customerCodeSys and orgID with a pipe, so code C1 and org 5
        // give C1|5.
        val body= DebtSumOfLQBody(
                getUserCode(),
                dateForm,
                dateTo,
                partner.customerCodeSys+ "|"+ partner.orgID,
                0,
                0,
                "*" ,
                null
                )
        Log.d("BODYLOG",Gson().toJson(body))
        presenter.getDebtSumOfLQ(getToken(),getNetworkID(),getOrgID(),body)
    }

    private fun getPartner() {
        // The dialog stays up through getPartnerSuccess, which goes straight into
        // loadRptCommission, so one dialog covers both requests.
        progressDialog?.show()
        val body= PartnerGetBody(
                getUserCode(),
                0,
                100,
                customerCodeSys,
                null,
                getOrgID().toString(),
                "*",
                "*"
                )
        Log.d("PARTNERLOG",Gson().toJson(body))

        presenter.getLQDmsPartner(getToken(),getNetworkID(),getOrgID(),body)
    }


    override fun getDebtSumOfLQSuccess(data: LQDmsRptCommissionData) {
        progressDialog?.dismiss()
        // Clearing before the size check means an empty reply also empties the list on screen.
        commissions.clear()
        // Stops the spinner started by pull-to-refresh.
        srlCommission.isRefreshing = false
        if (data.commission.size >0) {
            commissions.addAll(data.commission)
        }
        adapter.notifyDataSetChanged()
    }

    override fun getPartnerSuccess(data: LQDmsPartnerData) {
        if (data.partner.size >0) {
           partner = data.partner[0]

            // A partner with code ALL also gets ALL as its shown name.
            if (partner.customerCodeSys == "ALL") {
                partner.customerName="ALL"
            }
            tvPartner.text = partner.customerName
            partnerChose = partner
        }
        // This runs even when no partners came back, filtering then by whatever partnerChose
        // already holds.
        loadRptCommission(partnerChose)
    }
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }
    override fun itemClick(position: Int) {
        // position indexes commissions directly, the same list the adapter shows.
        val data = commissions[position]
        val intent = Intent(this, LQDmsCommissionReportDetailActivity::class.java)
        intent.putExtra(COMMISSION,data)
        intent.putExtra(DATEFORM,dateForm)
        intent.putExtra(DATETO,dateTo)
        startActivity(intent)
    }

    private fun initCalender(){
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = 1
        tvDateFrom.text = TimeUtils.getStringDateYM(calendar)
        tvDateTo.text = TimeUtils.getStringDateYM(calendar)
        var str :String
        // Calendar months are 0-based: month 1 (February) gives str 02 and dateTo ends in
        // maxDay(2, year), 28 or 29; month 9 (October) gives 10.
        if(month<9){
         str = "0${month+1}"
        }else{
            str ="${month+1}"
        }
        dateForm = "${year}-${str}-01"
        dateTo = "${year}-${str}-${maxDay(month+1,year)}"
        Log.d("DATALOG",dateForm)
        Log.d("DATALOG",dateTo)
    }

    private fun showCalender(isDateForm:Boolean){

        val picker = MonthYearPickerDialog()
        picker.setListener(DatePickerDialog.OnDateSetListener { dialog, year, month, dayOfMonth ->
            var str :String
            // The picked month is written as received, without adding one, and passed straight to
            // maxDay, which takes a 1-based month; values above 9 stay as they are, others get a
            // leading zero, so 3 gives 03 and 10 gives 10.
            if(month>9){
                str = """$month"""
            }else{
                str = """0$month"""
            }
            // Each pick changes one bound only and reloads at once, so the other bound keeps its
            // earlier value.
            if (isDateForm){
                tvDateFrom.text= "$year-$str"
                dateForm = "${year}-${str}-01"
                Log.d("DATALOG",dateForm)
                loadRptCommission(partnerChose)
            }else{
                tvDateTo.text= "$year-$str"
                dateTo =  "${year}-${str}-${maxDay(month,year)}"
                Log.d("DATALOG",dateTo)
                loadRptCommission(partnerChose)
            }
        })
        picker.show(supportFragmentManager,"")
    }

    private fun partnerClick(){
        val savedCodeSys = getTinyDB().getString("CUSTOMER_CODE_SYS").orEmpty()
        val bundle = Bundle()
        // The dialog receives the first fetched partner, not the one currently chosen.
        bundle.putParcelable("PARTNER",partner)
        bundle.putString("CUSTOMERCODESYS",savedCodeSys)
        val dialog = PartnerChosingDailog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager,"")
        // The listener is attached after show; it fires only later, when the user picks a partner.
        dialog.setListener(object : PartnerChosingDailog.PartnerListener{
            override fun getPartner(partner: LQDmsPartner, code: String) {
                // The label shows the name with the code in parentheses, unlike the label set in
                // getPartnerSuccess.
                tvPartner.text = "${partner.customerName}(${partner.customerCode})"
                partnerChose = partner
                Log.d("DATALOG",customerCodeSys)
                loadRptCommission(partnerChose)
                dialog.dismiss()
            }
        })
    }
    private fun refreshLayout(){
        // The colors are set again on each refresh; getDebtSumOfLQSuccess clears the spinner.
        srlCommission.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,R.color.colorPrimaryDark)
        loadRptCommission(partnerChose)
    }
    // Number of days in the given month (1-based) of the given year
    private fun maxDay(month1:Int ,year1:Int ):Int{
        var calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH,month1-1)
        calendar.set(Calendar.DAY_OF_MONTH,month1-1)
        calendar.set(Calendar.YEAR,year1)
        // getActualMaximum returns the day count for the month and year set above.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }


    companion object {
        /**
         * Intent extra keys that itemClick uses for the record and the two range bounds.
         */
        const val COMMISSION= "COMMISSION"
        const val DATEFORM= "DATEFORM"
        const val DATETO= "DATETO"
    }
}
