/*
 * Collects filter values for a potential-customer search and returns them to the calling activity
 * as intent extras. The three text fields are read only when Done is tapped. Salesman, partner and
 * the date range are captured earlier, through picker dialogs, into private string fields.
 * onCreate wires the click handlers and seeds the date pickers with today's date. Done copies
 * every value into the activity's own intent, sets RESULT_OK and finishes, and any picker value
 * never chosen is sent as an empty string.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_l_q_dms_customer_potential_search.*
import java.util.Calendar

class LQDmsCustomerPotentialSearchActivity : BaseActivity() {


    /**
     * Extra keys under which tvDoneClick stores each filter value in the result intent.
     */
    companion object {
        const val CUSTOMER_NAME = "CUSTOMER_NAME"
        const val CUSTOMER_CODE = "CUSTOMER_CODE"
        const val MST = "MST"
        const val SALE_MAN = "SALE_MAN"
        const val PARTNER = "PARTNER"
        const val START_DATE = "START_DATE"
        const val END_DATE = "END_DATE"
    }

    /**
     * Each stays empty until its dialog or date picker delivers a value, and is sent as-is even
     * when empty.
     */
    private var saleManCode: String = ""
    private var customerPartner: String = ""
    private var startDate: String = ""
    private var endDate: String = ""
    private var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_l_q_dms_customer_potential_search)
        progressDialog = progressDialog("Loading ....")
        setViewEvent()
        initCalendar()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvDone.setOnClickListener { tvDoneClick() }
        tvSalesman.setOnClickListener { tvSalesmanClick() }
        tvCustomerCodeSysPartner.setOnClickListener { tvCustomerCodeSysPartnerClick() }
        tvStartDate.setOnClickListener { showCalender(true) }
        tvEnđate.setOnClickListener { showCalender(false) }
    }


    private fun tvCustomerCodeSysPartnerClick() {
        val dailog = PartnerChosingDailog()
        dailog.setListener(object : PartnerChosingDailog.PartnerListener {
            @SuppressLint("SetTextI18n")
            override fun getPartner(partner: LQDmsPartner, groupCode: String) {
                tvCustomerCodeSysPartner.text = partner.customerName
                // A null code is stored as empty, so the PARTNER extra is still sent but blank.
                customerPartner = partner.customerCodeSys ?: ""
                Log.d("PARTNER", customerPartner)
            }
        })
        dailog.show(supportFragmentManager, "")
    }

    private fun tvSalesmanClick() {
        val dialog = SalesmanChosingDialog()
        dialog.setListener(object : SalesmanChosingDialog.SalesmanListener {
            @SuppressLint("SetTextI18n")
            override fun getSalesman(saleman: SysUser) {
                tvSalesman.text = saleman.userName
                saleManCode = saleman.userCode ?: ""
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Initial date for both pickers, set only by initCalendar, so every picker opens on today
     * rather than on the last chosen date.
     */
    private var year : Int = 0
    private var month : Int = 0
    private var day : Int = 0


    private fun showCalender(isStart : Boolean) {
        val dpd = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { datePicker, mYear, mMonth, mDay ->
            val date =  Calendar.getInstance()
            // mMonth is zero-based like Calendar.MONTH, so it passes into set unchanged.
            date.set(mYear, mMonth, mDay)
             if(isStart) {
                 tvStartDate.text = TimeUtils.getStringDateYMD(date)
                 // The start gets 00:00:00 and the end gets 23:59:59 so the range covers both
                 // chosen days in full.
                 startDate = "${tvStartDate.text.toString().trim()} 00:00:00"
             } else {
                 tvEnđate.text = TimeUtils.getStringDateYMD(date)
                 endDate = "${tvEnđate.text.toString().trim()} 23:59:59"
             }
        }, year, month, day)

        dpd.show()
    }

    private fun tvDoneClick() {
        val customerName = edCustomerName.text.toString().trim()
        val customerCode = edCustomerCode.text.toString().trim()
        val mst = edMSTPotential.text.toString().trim()

        // The intent that launched this activity is reused as the result, so any extras it arrived
        // with go back to the caller alongside these.
        intent.putExtra(CUSTOMER_NAME, customerName)
        intent.putExtra(CUSTOMER_CODE, customerCode)
        intent.putExtra(MST, mst)
        intent.putExtra(SALE_MAN, saleManCode)
        intent.putExtra(PARTNER, customerPartner)
        intent.putExtra(START_DATE, startDate)
        intent.putExtra(END_DATE, endDate)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Calendar.MONTH is zero-based, which is what DatePickerDialog expects for its month argument.
     */
    private fun initCalendar() {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }

}
