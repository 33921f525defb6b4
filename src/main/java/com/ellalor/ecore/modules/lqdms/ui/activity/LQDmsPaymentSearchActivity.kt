package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPaymentFragment
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_lqdms_payment_search.*
import java.util.Calendar

/**
 * Search form for the payment list; returns its filters to LQDmsPaymentFragment as extras under
 * the fragment's keys and queries nothing itself. A field left untouched comes back as "".
 */
class LQDmsPaymentSearchActivity : BaseActivity() {

    /**
     * These stay "" until a date is picked, and are sent as "" meaning no date filter. Picking
     * again overwrites the earlier day.
     */
    private var dateCreate = ""
    private var dateAppr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_payment_search)
        ivBack.setOnClickListener { onBackPressed() }
        tvDateCreate.setOnClickListener { showCalendar(true) }
        tvDateAppr.setOnClickListener { showCalendar(false) }
        tvDone.setOnClickListener { doneClick() }
    }

    private fun doneClick() {
        val intent = Intent().apply {
            putExtra(LQDmsPaymentFragment.DATECREATE, dateCreate)
            putExtra(LQDmsPaymentFragment.DATEAPPR, dateAppr)
            // Trimming makes whitespace-only input come back as "", the same as an untouched
            // field.
            putExtra(LQDmsPaymentFragment.PAYMENTNO, edPaymentNo.text.toString().trim())
            putExtra(LQDmsPaymentFragment.ORDERNO, edOrderNo.text.toString().trim())
            putExtra(LQDmsPaymentFragment.CUSTOMERCODE, edCustomerCode.text.toString().trim())
            putExtra(LQDmsPaymentFragment.CUSTOMERNAME, edCustomerName.text.toString().trim())
            putExtra(LQDmsPaymentFragment.MST, edMST.text.toString().trim())
        }
        // RESULT_OK is set even when every filter is empty. Leaving through ivBack sets no result,
        // so the caller gets RESULT_CANCELED.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Opens on today; the picked day is shown and kept in TimeUtils.getStringDateYMD's format, to
     * which the fragment adds the times of day.
     */
    private fun showCalendar(isDateCreate: Boolean) {
        // A new Calendar on each opening makes the dialog start on today rather than on the last
        // picked day.
        val c = Calendar.getInstance()
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, day ->
            c.set(year, month, day)
            // The listener's month is zero-based, as Calendar.set expects, so no adjustment is
            // needed. For example, March arrives as 2.
            val date = TimeUtils.getStringDateYMD(c)
            val label: TextView = if (isDateCreate) tvDateCreate else tvDateAppr
            label.text = date
            if (isDateCreate) dateCreate = date else dateAppr = date
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
    }
}
