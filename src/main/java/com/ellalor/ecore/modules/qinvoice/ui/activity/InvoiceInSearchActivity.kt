/*
 * Collects invoice search filters from a form and returns them to the calling activity as an
 * Intent result. On create it reads the caller's MST extra and asks the injected presenter for
 * taxpayer units, showing the first one returned as the default unit. The user can pick another
 * unit from ChoseNNTDialog and set from and to dates with date pickers. Pressing done reads the
 * text fields, puts every filter under the companion's keys, sets RESULT_OK and finishes. The
 * presenter is attached in onCreate and disposed in onDestroy.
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

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_invoice_in_search.*

class InvoiceInSearchActivity : BaseActivity(), QinvoiceViewPresenter {

    private var invoiceCode = ""
    private var invoiceNo = ""
    private var formNo = ""
    private var mST = ""
    private var mstUser = ""
    private var customerMST = ""
    private var customerNNTName = ""
    private var sign = ""
    // Sent under ISALL; it stays false until a unit is picked in the dialog.
    private var isALl = false

    // Hold the chosen dates as formatted by TimeUtils.getStringDateYMD. If the user never picks a
    // date, the empty string is still sent.
    private var invoiceDateUTCForm = ""
    private var invoiceDateUTCTo = ""

    @Inject
    lateinit var presenter: QinvoicePresenter

    private lateinit var progressDialog: AlertDialog

    // Today's date, set by initCalendar. Every date picker opens on it rather than on a date
    // chosen earlier.
    private var year = 0
    private var month = 0
    private var day = 0

    // Extra keys shared with the caller. MST is both the incoming key read in onCreate and the
    // outgoing key for the selected unit.
    companion object {
        const val INVOICE_CODE = "INVOICE_CODE"
        const val INVOICE_NO = "INVOICE_NO"
        const val FORM_NO = "FORM_NO"
        const val NNTMST = "NNTMST"
        const val NNTNAME = "NNTNAME"

        const val CREATE_DATE_FROM = "CREATE_DATE_FROM"
        const val CREATE_DATE_TO = "CREATE_DATE_TO"
        const val MST = "MST"
        const val SIGN = "SIGN"
        const val ISALL = "ISALL"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_in_search)

        // Injection must come before attachView, because presenter is lateinit and reading it
        // first would throw.
        component.injection(this)
        presenter.attachView(this)
        // Created before getNNT, which shows it immediately.
        progressDialog = progressDialog("Loading......")
        intent?.let {
            mstUser = it.getStringExtra(MST)?:""
        }
        setEvent()
        initCalendar()
        getNNT()


    }


    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvUnit.setOnClickListener {
            showDialogChoseNNT()
        }
        tvDone.setOnClickListener {
            doneClick()
        }
        tvDateInvoiceFrom.setOnClickListener {
            showCalendarInvoce(true)
        }
        tvDateInvoiceTo.setOnClickListener {
            showCalendarInvoce(false)
        }

    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }


    private fun getNNT() {
        progressDialog.show()
        // The reply arrives in getNNTInvoiceSuccess, which dismisses the progress dialog.
        presenter.getNNTInvoice(getToken(),getNetworkID(),getOrgID(), getUserCode(),mstUser,0,100)
    }

    override fun getNNTInvoiceSuccess(data: InvoiceNNTData) {
        progressDialog.dismiss()
        // With an empty list the label and mST keep their defaults, so mST stays empty unless the
        // user picks a unit.
        if (data.NNT.size > 0) {
            // The label shows the MST in parentheses followed by the name, e.g. "(123)Name". The
            // dialog listener uses the same format.
            tvUnit.text = "(${data.NNT[0].mst})"+data.NNT[0].NNTName
            mST = data.NNT[0].mst
        }
    }


    private fun initCalendar() {

        val c = Calendar.getInstance()
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH)
        day = c.get(Calendar.DAY_OF_MONTH)
    }

    private fun showDialogChoseNNT() {
        val dialog = ChoseNNTDialog()
        dialog.setListener(object : ChoseNNTDialog.ChoseNNTListener {
            override fun getNNT(nnt: LstMstNNT) {
                tvUnit.text = "(${nnt.mst})"+nnt.NNTName
                mST = nnt.mst
                // isALl follows the latest pick, so it is true only while "Tất cả" is the
                // selected unit.
                isALl = nnt.NNTName == "Tất cả"

                dialog.dismiss()
            }

        })
        dialog.show(supportFragmentManager, "")
    }


    private fun showCalendarInvoce(isDateFrom: Boolean) {

        val datePickerDialog = DatePickerDialog(this,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                val c = Calendar.getInstance()
                // Calendar months are zero-based, matching the picker's monthOfYear, so they pass
                // through unchanged. The time of day stays at the current time.
                c.set(year, monthOfYear, dayOfMonth)
                if (isDateFrom) {
                    tvDateInvoiceFrom.text = TimeUtils.getStringDateYMD(c)
                    // The value is read back from the label, so the stored date is the same
                    // formatted string the user sees.
                    invoiceDateUTCForm = tvDateInvoiceFrom.text.toString()
                } else {
                    tvDateInvoiceTo.text = TimeUtils.getStringDateYMD(c)
                    invoiceDateUTCTo = tvDateInvoiceTo.text.toString()
                }
            }, year, month, day
        )
        datePickerDialog.show()
    }


    private fun doneClick() {
        invoiceCode = edInvoiceCode.text.toString().trim()
        invoiceNo = edInvoiceNo.text.toString().trim()
        formNo = edInvoiceForm.text.toString().trim()
        customerMST = edMST.text.toString().trim()
        // Unlike the other fields, the customer name is not trimmed.
        customerNNTName = edCustomer.text.toString()
        sign = edSign.text.toString().trim()

        val intent = Intent()
        intent.putExtra(INVOICE_CODE, invoiceCode)
        intent.putExtra(INVOICE_NO, invoiceNo)
        intent.putExtra(FORM_NO, formNo)
        intent.putExtra(NNTNAME, customerNNTName)
        intent.putExtra(NNTMST, customerMST)
        intent.putExtra(CREATE_DATE_FROM, invoiceDateUTCForm)
        intent.putExtra(CREATE_DATE_TO, invoiceDateUTCTo)
        intent.putExtra(MST, mST)
        intent.putExtra(SIGN, sign)
        intent.putExtra(ISALL, isALl)
        // The caller receives these extras as its activity result. Leaving through ivBack sets no
        // result.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


}
