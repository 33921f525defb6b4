/*
 * Collects advanced order-search filters and returns them to the caller through a RESULT_OK
 * intent. It holds a creation date, an approval date, an order number, a product and a status
 * list. Dates come from a DatePickerDialog that starts on today, as captured by initCalendar in
 * onCreate. okClick builds the result when the user confirms.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_order_search_advanced.*
import java.util.Calendar

class OrderSearchAdvancedActivity : BaseActivity() {
    /**
     * Defaults are filled with today's date by initCalendar and then used as the starting date of
     * each picker.
     */
    private var day = 0
    private var month = 0
    private var year = 0
    /**
     * These stay empty strings when the user never picks a date, and are sent that way in the
     * result.
     */
    private var createDate = ""
    private var approveDate = ""
    private var statusOrder = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_search_advanced)
        setEvent()
        initCalendar()
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvOk.setOnClickListener {
            okClick()
        }
        tvDateCreate.setOnClickListener {
            showCalender(true)
        }
        tvDateApprove.setOnClickListener {
            showCalender(false)
        }
    }
    private fun showCalender(isCreateDate: Boolean) {
        val dp = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay ->
            val cal = Calendar.getInstance()
            // This is Calendar.set(year, month, date). The month is zero-based both from the
            // picker and from Calendar.MONTH, so no offset is needed.
            cal[mYear, mMonth] = mDay
            if (isCreateDate) {
                tvDateCreate.text = TimeUtils.getStringDateYMD(cal)
                createDate = tvDateCreate.text.toString().trim()
            } else {
                tvDateApprove.text = TimeUtils.getStringDateYMD(cal)
                approveDate = tvDateApprove.text.toString().trim()
            }
        }, year, month, day)
        dp.show()
    }

    /**
     * Status codes are joined with a trailing comma, for example "PENDING,APPROVE," when the first
     * two boxes are checked. When none is checked the value stays empty.
     */
    private fun okClick() {
        val intent = Intent()
        if (cbPending.isChecked) {
            statusOrder += "PENDING,"
        }
        if (cbApprove.isChecked) {
            statusOrder += "APPROVE,"
        }
        if (cbExpired.isChecked) {
            statusOrder += "CANCEL,"
        }
        intent.putExtra("CREATE_DATE", createDate)
        intent.putExtra("APPROVE_DATE", approveDate)
        intent.putExtra("ORDER_NO", edOrderNo.text.toString().trim())
        intent.putExtra("PRODUCT_NO", edProduct.text.toString().trim())
        intent.putExtra("STATUS_ORDER", statusOrder)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The month is stored zero-based, which is the form DatePickerDialog expects.
     */
    private fun initCalendar() {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }
}
