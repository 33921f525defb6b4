/*
 * Collects optional payment search filters (processing date, payment number, order number and
 * status) and hands them back to the calling screen as a result. Each input updates its own string
 * field as the user edits or picks. The date picker opens on the day captured in onCreate, and the
 * status comes from a chooser dialog. Pressing OK packs the four fields into result extras under
 * fixed keys, so any filter left untouched comes back as an empty string.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.dmsplus.enums.PaymentStatus
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_dms_payment_search.*

import java.util.Calendar

class DmsPaymentSearchActivity : BaseActivity() {

    /**
     * Today's date, captured once by initCalendar and used only as the picker's starting
     * selection. Nothing else writes these fields, so the picker reopens on today even after a
     * pick. month is zero-based, as both Calendar and DatePickerDialog expect.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    private val statusChose = arrayListOf<ChoseModel>()

    /**
     * Filter values read by okClick; an empty string means the user never set that filter.
     */
    private var dateProcess = ""
    private var paymentNo = ""
    private var orderNo = ""
    private var statusPayment = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dms_payment_search)
        // initCalendar has to run before any tap on tvDateProcess, because showCalender reads
        // year, month and day.
        initCalendar()
        setEvent()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvDateProcess.setOnClickListener { showCalender() }
        tvStatus.setOnClickListener { showDialogStatus() }
        edPayNo.addTextChangedListener(edPaynoListener())
        edOrderNo.addTextChangedListener(edOrderNoListener())
        tvOk.setOnClickListener { okClick() }
    }

    private fun edPaynoListener() = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            // Stores the trimmed text after every edit, so okClick never reads the field itself;
            // typing "  A12 " stores "A12".
            paymentNo = edPayNo.text.toString().trim()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    private fun edOrderNoListener() = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            orderNo = edOrderNo.text.toString().trim()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    private fun okClick() {
        val intent = Intent()
        intent.apply {
            putExtra("DATE_PROCESS", dateProcess)
            putExtra("PAYMENT_NO", paymentNo)
            putExtra("ORDER_NO", orderNo)
            putExtra("STATUS_PAY", statusPayment)
        }
        // The caller gets RESULT_OK with all four extras whenever OK is pressed, set or not;
        // leaving by back sets no result, so the caller sees RESULT_CANCELED.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showCalender() {
        val dpd = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val c = Calendar.getInstance()
                // monthOfYear is zero-based like Calendar's, so it passes straight through;
                // picking March 5 gives set(year, 2, 5).
                c.set(year, monthOfYear, dayOfMonth)
                tvDateProcess.text = TimeUtils.getStringDateYMD(c)
                // The filter holds exactly the text shown, so what the user sees is what gets
                // returned.
                dateProcess = tvDateProcess.text.toString().trim()
            }, year, month, day
        )
        dpd.show()
    }

    private fun initCalendar() {
        val c = Calendar.getInstance()
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH)
        day = c.get(Calendar.DAY_OF_MONTH)
    }

    private fun showDialogStatus() {
        // Clearing first stops repeated opens from stacking duplicate entries in the list handed
        // to the dialog.
        statusChose.clear()

        statusChose.add(ChoseModel(PaymentStatus.PENDING.value, "1"))
        statusChose.add(ChoseModel(PaymentStatus.PROCESS.value, "2"))
        statusChose.add(ChoseModel(PaymentStatus.PAID.value, "3"))
        statusChose.add(ChoseModel(PaymentStatus.FAILED.value, "4"))
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", statusChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                // The chosen entry's name becomes both the returned filter value and the label.
                statusPayment = choseModel.name
                tvStatus.text = choseModel.name
                dialog.dismiss()
            }
        })
    }

}
