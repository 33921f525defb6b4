/*
 * Collects order search filters and hands them back to the calling activity as intent extras. On
 * creation it injects and attaches the presenter, starts the order type request, records today's
 * date for the date pickers and wires the click handlers. The presenter reports back through
 * getOrderTypeSuccess or showError, and both dismiss the loading dialog. Salesman, order type and
 * dates are stored in fields by dialog callbacks, while the text boxes are read only when Done is
 * tapped.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderTypeData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_lqdms_order_search.*
import java.util.Calendar
import javax.inject.Inject

class LQDmsOrderSearchActivity: BaseActivity(), LQDmsViewPresenter{
    @Inject
    lateinit var presenter: LQDmsPresenter

    private var progressDialog: AlertDialog? = null
    /**
     * Filled only by getOrderTypeSuccess, so the order type dialog opens with an empty list if it
     * is tapped before the request returns or after it fails.
     */
    var choseTypeOrders: ArrayList<ChoseModel> = arrayListOf()
    /**
     * Each filter defaults to an empty string, and that empty value is what doneClick sends for
     * any filter the user never set.
     */
    private var saleManCode = ""
    private var orderNo = ""
    private var contractCode = ""
    private var customerName = ""
    private var customerCode = ""
    private var invoiceCode = ""
    private var orderType = ""
    private var mst = ""
    private var fromDate = ""
    private var toDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_order_search)
        // Injection has to come before attachView, because reading the lateinit presenter before
        // it is assigned throws UninitializedPropertyAccessException.
        component.injection(this)
        presenter.attachView(this)
        // Created before loadOrderType, which shows it right away.
        progressDialog = progressDialog("Loading ......")
        loadOrderType()
        // Must run before either date picker can open, since the pickers read year, month and day,
        // which stay 0 until this call.
        initCalendar()
        setEvent()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvDone.setOnClickListener { doneClick() }
        tvSalesman.setOnClickListener { saleManClick() }
        tvFormDate.setOnClickListener { showCalenderClick(true)  }
        tvToDate.setOnClickListener { showCalenderClick(false)  }
        tvOrderType.setOnClickListener { orderTypeClick() }
    }

    private fun loadOrderType() {
        progressDialog?.show()
        val body = OrderTypeSearchBody(
            userCode,
            orgID,
            "",
            0,
            100,
            "*"
        )
        presenter.getLQDmsOrderType(token, networkID, orgID, body)
    }

    override fun getOrderTypeSuccess(data: LQDmsOrderTypeData) {
        progressDialog?.dismiss()
        // Clearing first makes a repeated success replace the list instead of appending to it. A
        // null name or id becomes an empty string.
        choseTypeOrders.clear()
        if(data.orderType.size > 0){
            for(type in data.orderType){
                choseTypeOrders.add(ChoseModel(type.orderTypeName ?: "", type.orderType ?: ""))
            }
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    private fun saleManClick() {
        val dialog = SalesmanChosingDialog()
        dialog.setListener(object : SalesmanChosingDialog.SalesmanListener{
            override fun getSalesman(saleman: SysUser) {
                tvSalesman.text = saleman.userName
                // A null userCode is stored as an empty string, so the label shows a name while
                // the returned salesman filter stays empty.
                saleManCode = saleman.userCode ?: ""
                Log.d("CUSTOMERLOG", "sale: $saleManCode")

            }

        })
        dialog.show(supportFragmentManager, "")
    }
    private fun orderTypeClick(){
        val bundle = Bundle()
        // The list is put into the bundle when the dialog opens, so it holds whatever order types
        // have loaded by then.
        bundle.putParcelableArrayList("LIST", choseTypeOrders)
        val chosingDialog = ChosingDialog()
        chosingDialog.arguments = bundle
        chosingDialog.show(supportFragmentManager, "")
        chosingDialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                tvOrderType.text = choseModel.name
                Log.d("TYPELOG", choseModel.id)
                orderType = choseModel.id
                chosingDialog.dismiss()
            }

        })
    }

    /**
     * A true isDateForm sets the from date and false sets the to date. Both pickers always open on
     * the date recorded in initCalendar, not on a date picked earlier.
     */
    private fun showCalenderClick(isDateForm: Boolean) {
        val mDateSetListener =
            DatePickerDialog.OnDateSetListener { dpView, mYear, mMonth, mDay ->
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, mYear)
                // Month is zero-based in both DatePickerDialog and Calendar, so it is passed
                // through unchanged.
                calendar.set(Calendar.MONTH, mMonth)
                calendar.set(Calendar.DAY_OF_MONTH, mDay)
                if(isDateForm) {
                    tvFormDate.text = TimeUtils.getStringDateYMD(calendar)
                    // The stored value is the formatted label text, so the string returned by
                    // TimeUtils.getStringDateYMD is what gets sent back.
                    fromDate = tvFormDate.text.toString().trim()
                }else{
                    tvToDate.text = TimeUtils.getStringDateYMD(calendar)
                    toDate = tvToDate.text.toString().trim()
                }

            }
        DatePickerDialog(this, mDateSetListener, year, month, day).show()
    }
    /**
     * Always returns RESULT_OK with all ten extras, using an empty string for any unset filter.
     * Leaving through the back button skips setResult, so the caller gets the default
     * RESULT_CANCELED.
     */
    private fun doneClick() {
        orderNo = edOrderNo.text.toString().trim()
        contractCode = edContractNo.text.toString().trim()
        customerName = edCustomerName.text.toString().trim()
        customerCode = edCustomerCode.text.toString().trim()
        invoiceCode = edInvoiceNo.text.toString().trim()
        mst = edMST.text.toString().trim()
        val intent = Intent()
        intent.putExtra(ORDERNO, orderNo)
        intent.putExtra(CUSTOMER_NAME, customerName)
        intent.putExtra(CUSTOMER_CODE, customerCode)
        intent.putExtra(SALESMAN, saleManCode)
        intent.putExtra(INVOICE, invoiceCode)
        intent.putExtra(CONTRACT, contractCode)
        intent.putExtra(ORDERTYPE, orderType)
        intent.putExtra(MST, mst)
        intent.putExtra(DATEFORM, fromDate)
        intent.putExtra(DATETO, toDate)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }



    /**
     * Today's date, recorded once in onCreate and used as the starting date for both pickers.
     */
    private var year = 0
    private var month: Int = 0
    private var day: Int = 0

    private fun initCalendar() {
        val mCalendar = Calendar.getInstance()
        year = mCalendar.get(Calendar.YEAR)
        month = mCalendar.get(Calendar.MONTH)
        day = mCalendar.get(Calendar.DAY_OF_MONTH)
    }
    /**
     * Keys for the result extras, so the caller must read the values with these same constants.
     */
    companion object{
        const val ORDERNO = "ORDERNO"
        const val CUSTOMER_NAME = "CUSTOMER_NAME"
        const val CUSTOMER_CODE = "CUSTOMER_CODE"
        const val SALESMAN= "SALESMAN"
        const val INVOICE= "INVOICE"
        const val CONTRACT= "CONTRACT"
        const val ORDERTYPE = "ORDERTYPE"
        const val MST = "MST"
        const val DATEFORM = "DATEFORM"
        const val DATETO = "DATETO"
    }
}
