/*
 * Collects invoice search filters on one screen and hands them back to the activity that started
 * it through a result intent. onCreate injects and attaches the presenter, reads the caller's MST
 * extra, wires the click listeners, seeds the date pickers with today and requests the taxpayer
 * list. The first returned entry becomes the default unit. The unit comes from ChoseNNTDialog, the
 * invoice type from QinvoiceChoseTypeActivity and the dates from DatePickerDialog, each stored in
 * a private field. doneClick then copies the text inputs, packs every filter into extras under the
 * companion keys, sets RESULT_OK and finishes.
 */
package com.ellalor.ecore.modules.qinvoice.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceNNTData
import com.ellalor.ecore.modules.qinvoice.mvp.model.LstMstNNT
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseNNTDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_invoice_out_search.*
import java.util.Calendar
import javax.inject.Inject

class InvoiceOutSearchActivity : BaseActivity(), QinvoiceViewPresenter {

    @Inject
    lateinit var presenter: QinvoicePresenter
    /**
     * Created in onCreate before getNNT runs, because getNNT calls show on it right away.
     */
    private lateinit var progressDialog: AlertDialog

    /**
     * Set only once in initCalendar, so every date picker opens on today rather than on the last
     * picked date.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    private var invoiceCode = ""
    private var mstUser = ""
    /**
     * The created-date bounds include a time of day, while the invoice-date bounds below hold only
     * the date string; each stays empty until its picker is used.
     */
    private var createDTimeUTCForm = ""
    private var createDTimeUTCTo = ""
    private var invoiceDateUTCForm = ""
    private var invoiceDateUTCTo = ""
    private var invoiceNo = ""
    private var formNo = ""
    private var sign = ""
    private var invoiceType = ""
    private var refNo = ""
    private var mST = ""
    private var customerNNTCode = ""
    private var customerNNTName = ""
    private var customerMST = ""
    /**
     * Stays false until the unit dialog reports a pick; the existing note on the dialog listener
     * gives its rule.
     */
    private var isALl = false

    companion object {
        /************************************************/
        // Send back
        const val INVOICE_CODE = "INVOICE_CODE"
        const val INVOICE_NO = "INVOICE_NO"
        const val FORM_NO = "FORM_NO"
        const val SIGN = "SIGN"
        const val REFNO = "REFNO"
        const val NNTCODE = "NNTCODE"
        const val NNTNAME = "NNTNAME"
        const val NNTMST = "NNTMST"
        const val CREATE_DATE_FROM ="CREATE_DATE_FROM"
        const val CREATE_DATE_TO ="CREATE_DATE_TO"
        const val INVOICE_DATE_FROM ="INVOICE_DATE_FROM"
        const val INVOICE_DATE_TO ="INVOICE_DATE_TO"
        const val INVOICE_TYPE = "INVOICE_TYPE"
        const val MST ="MST"
        const val ISALL = "ISALL"
        /*******************************************************/

        const val CHOSE_TYPE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_out_search)
        // Injection has to come before attachView, since reading the lateinit presenter earlier
        // would throw UninitializedPropertyAccessException.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading......")

      // Falls back to an empty string when the extra is missing, and that value is passed as-is to
      // the taxpayer request.
      mstUser  = intent?.getStringExtra("MST")?:""

        setEvent()
        initCalendar()
        getNNT()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled type screen or another request code leaves the previous invoiceType and
        // label unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOSE_TYPE) {
            invoiceType = data?.getStringExtra("CODE") ?: ""
            tvInvoiceType.text = data?.getStringExtra("NAME") ?: ""
        }
    }

    private fun setEvent() {
        // Click back
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvUnit.setOnClickListener {
            showDialogChoseNNT()
        }
        tvInvoiceType.setOnClickListener {
            showDialogChoseType()
        }
        tvDone.setOnClickListener {
            doneClick()
        }
        tvDateCreateFrom.setOnClickListener {
            showCalendarCreate(true)
        }
        tvDateCreaetTo.setOnClickListener {
            showCalendarCreate(false)
        }
        tvDateInvoiceFrom.setOnClickListener {
            showCalendarInvoce(true)
        }
        tvDateInvoiceTo.setOnClickListener {
            showCalendarInvoce(false)
        }
    }

    override fun onDestroy() {
        // Disposes the presenter before the activity is torn down.
        presenter.dispose()
        super.onDestroy()
    }

    private fun getNNT() {
        // The loading dialog stays up until getNNTInvoiceSuccess dismisses it.
        progressDialog.show()
        presenter.getNNTInvoice(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            mstUser,
            0,
            100
        )
    }

    override fun getNNTInvoiceSuccess(data: InvoiceNNTData) {
        progressDialog.dismiss()
        // With an empty list the unit label and mST keep their current values, and mST stays empty
        // if no unit was ever chosen.
        if (data.NNT.size > 0) {
            tvUnit.text = "(" + data.NNT.get(0).mst + ")" + data.NNT.get(0).NNTName
            mST = data.NNT.get(0).mst
        }

    }

    private fun initCalendar() {
        val cal = Calendar.getInstance()
        year = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, which matches the month argument DatePickerDialog expects.
        month = cal.get(Calendar.MONTH)
        day = cal.get(Calendar.DAY_OF_MONTH)
    }

    private fun showDialogChoseNNT() {
        val dialog = ChoseNNTDialog()
        dialog.setListener(object : ChoseNNTDialog.ChoseNNTListener {
            override fun getNNT(nnt: LstMstNNT) {
                tvUnit.text = "(" + nnt.mst + ")" + nnt.NNTName
                mST = nnt.mst
                // Picking the entry with this exact name sets isALl; picking another entry
                // afterwards clears it.
                if(nnt.NNTName=="Tất cả")
                {
                    isALl = true
                } else {
                    isALl = false
                }
                dialog.dismiss()
            }
        })
        // The dialog reports back through the listener above, which also dismisses it.
        dialog.show(supportFragmentManager, "")
    }

    private fun showDialogChoseType() {
        val intent = Intent(this, QinvoiceChoseTypeActivity::class.java)
        startActivityForResult(intent, CHOSE_TYPE)
    }

    private fun showCalendarCreate(isDateFrom: Boolean) {
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val cal = Calendar.getInstance()
            cal.set(year, monthOfYear, dayOfMonth)
            if (isDateFrom) {
                tvDateCreateFrom.text = TimeUtils.getStringDateYMD(cal)
                // Appending 00:00:00 makes the range start at the first second of the picked day.
                createDTimeUTCForm = tvDateCreateFrom.text.toString() + " 00:00:00"
            } else {
                tvDateCreaetTo.text = TimeUtils.getStringDateYMD(cal)
               // Appending 23:59:59 makes the range include the whole picked end day.
               createDTimeUTCTo = tvDateCreaetTo.text.toString() + " 23:59:59"
            }

        }
        DatePickerDialog(this, dateSetListener, year, month, day).show()
    }

    private fun showCalendarInvoce(isDateFrom: Boolean) {
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val cal = Calendar.getInstance()
            cal.set(year, monthOfYear, dayOfMonth)
            if (isDateFrom) {
                tvDateInvoiceFrom.text = TimeUtils.getStringDateYMD(cal)
                invoiceDateUTCForm = tvDateInvoiceFrom.text.toString()
            } else {
                tvDateInvoiceTo.text = TimeUtils.getStringDateYMD(cal)
                invoiceDateUTCTo = tvDateInvoiceTo.text.toString()
            }

        }
        DatePickerDialog(this, dateSetListener, year, month, day).show()
    }
    private fun doneClick() {
        // Fields are read only here, so text typed into the inputs counts only when Done is
        // pressed; every field except the customer name is trimmed.
        invoiceCode = edInvoiceCode.text.toString().trim()
        invoiceNo = edInvoiceNo.text.toString().trim()
        formNo = edInvoiceForm.text.toString().trim()
        sign = edInvoiceSign.text.toString().trim()
        refNo = edInvoiceOriginal.text.toString().trim()
        customerMST = edMST.text.toString().trim()
        customerNNTName = edCustomer.text.toString()
        val intent = Intent()
        intent.putExtra(INVOICE_CODE, invoiceCode)
        intent.putExtra(INVOICE_NO, invoiceNo)
        intent.putExtra(FORM_NO, formNo)
        intent.putExtra(SIGN, sign)
        intent.putExtra(REFNO, refNo)
        intent.putExtra(NNTNAME, customerNNTName)
        intent.putExtra(NNTMST, customerMST)
        intent.putExtra(CREATE_DATE_FROM, invoiceDateUTCForm)
        intent.putExtra(CREATE_DATE_TO, invoiceDateUTCTo)
        intent.putExtra(INVOICE_DATE_FROM, createDTimeUTCForm)
        intent.putExtra(INVOICE_DATE_TO, createDTimeUTCTo)
        intent.putExtra(INVOICE_TYPE, invoiceType)
        intent.putExtra(MST, mST)
        intent.putExtra(ISALL,isALl)
        // Setting RESULT_OK before finish makes the extras reach the caller's onActivityResult.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
