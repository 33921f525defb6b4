/*
 * Builds a screen that creates a new traceability event or shows and edits an existing one, chosen
 * by whether an "EVENTNO" extra is present. The user picks a CTE, which loads its KDE rows into
 * listEventSpec, and the adapter shows them and calls back here for text, date, master-data,
 * flag-list and pick-list input. Each callback writes into the same EtemFEventSpec object that the
 * adapter displays, then refreshes that row. For an existing event, the products, then the
 * customers and then the event detail are loaded in that order, so master values can be shown by
 * name. Saving checks the required rows, sends the remaining rows as JSON through the presenter
 * and clears the screen on success.
 */
package com.ellalor.ecore.modules.etemnn.ui.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.util.Log
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CustomerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFCTESearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EventSaveModel
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFCTE
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFCTEData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventSpec
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFKDEData
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFKDEAdapter
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFCustomerDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFFlagListDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFProductDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.TimeUtils

import kotlinx.android.synthetic.main.activity_etemf_event_create.*

import java.util.Calendar

import javax.inject.Inject

/**
 * Acts as the presenter's view and as the adapter's listener, so every server result and every row
 * edit comes back to this activity and changes listEventSpec.
 */
class EtemFEventCreateActivity : BaseActivity(), EtemFViewPresenter, EtemFKDEAdapter.EtemFKDEAdapterListener {

    @Inject
    lateinit var presenter: EtemFPresenter

    /**
     * Created in onCreate and shown before each request that has a progress step; every success or
     * error callback that ends such a step dismisses it.
     */
    private var progressDialog: Dialog? = null

    /**
     * Holds the rows the adapter shows. The adapter gets this same list instance, so rows are only
     * cleared or added in place and never reassigned.
     */
    private var listEventSpec = ArrayList<EtemFEventSpec>()
    private var listCTE = java.util.ArrayList<EtemFCTE>()
    internal var adapter: EtemFKDEAdapter? = null

    /**
     * Holds the options for the CTE picker, one for each entry from the last CTE search.
     * llCTEClick uses each option's id as the code and its name as the label.
     */
    private val listCTEChose = ArrayList<ChoseModel>()

    /**
     * Date and time defaults for the pickers, taken once in initCalendar when the screen opens and
     * not updated after a pick.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    internal var hour: Int = 0
    internal var minute: Int = 0

    /**
     * Filled by the product and customer searches before the event detail loads, and only used to
     * turn stored master codes into display names.
     */
    private var products = ArrayList<DmsProduct>()
    private var customers = ArrayList<DmsCustomer>()

    /**
     * Set by the CTE picker or by the loaded event detail, and sent with the event on save.
     */
    private var cteCode = ""
    /**
     * An empty value means create mode. A non-empty value means the screen loads that event and
     * sends its number with the save.
     */
    private var eventNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etemf_event_create)
        // Injection must run before attachView, because presenter is a lateinit field and is only
        // set by the component.
        component.injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        eventNo = intent.getStringExtra("EVENTNO") ?: ""

        KeyboardManager.setupTouchHideKeybroad(this, layout)
        adapter = EtemFKDEAdapter(this, listEventSpec)
        rvKDE.adapter = adapter
        rvKDE.layoutManager = LinearLayoutManager(this)
        initCalendar()
        setViewEvent()
        loadCTE()
        // In detail mode the chain starts with products instead of the event, because
        // getEventDetailSuccess needs products and customers already in memory to resolve names.
        if (eventNo != ""){
            tvTitle.text = "Chi tiết sự kiện"
            loadProduct()
        }else{
            tvTitle.text = "Tạo mới sự kiện"
        }

    }

    override fun onDestroy() {
        // Disposes the presenter before the activity is torn down, so pending results do not reach
        // views that are being destroyed.
        presenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        llCTE.setOnClickListener {
            llCTEClick()
        }
        btnSave.setOnClickListener {
            saveEvent()
        }
    }

    /**
     * Validates and saves the current rows. A validation error only shows a dialog, and nothing is
     * sent to the server.
     */
    private fun saveEvent() {
        var msg = StringBuilder()
        var isError = false
        // Rows whose kdeCode() is empty are left out of both the check and the save.
        var listEventSpecSave = listEventSpec.filter { it.kdeCode() != "" } as ArrayList<EtemFEventSpec>

        listEventSpecSave.forEach {
            // A row counts as required when flagKey() is "1". Each required row with an empty
            // value adds one line to the message, so two missing rows give two lines.
            if (it.flagKey() == "1" && it.kdeValue() == ""){
                msg.append("- Chưa chọn ${it.kDEDesc()} \n")
                isError = true
            }
        }

        if (isError){
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage(msg)
            dialogBuilder.setCancelable(false)
            dialogBuilder.setPositiveButton("Ok"
            ) { dialog, id ->
            }
            dialogBuilder.create().show()
        }else{
            progressDialog?.show()
            var data = EventSaveModel()
            // Combines the header fields with the filtered rows into one EventSaveModel, which is
            // serialized with Gson and passed to the presenter as a string.
            data.event_Event = EtemFEvent(CTECode = cteCode, eventNo = eventNo, NetworkID = networkID.toString(), OrgID = orgID.toString())
            data.lst_Event_EventSpec = listEventSpecSave
            var dataString: String = Gson().toJson(data) ?: ""
            Log.d("SAVEEVENTLOG", dataString)
            presenter.saveEventEtemF(
                token = token,
                networkID = networkID,
                organizationID = orgID,
                userCode = userCode,
                data = dataString,
                flagIsDelete = "0"
            )
        }

    }

    /**
     * Shows progress until getEtemFKDESuccess or showError dismisses it.
     */
    private fun loadKDE(cteCode: String) {
        progressDialog?.show()
        presenter.getKDEEtemF(
            token = token,
            networkID = networkID,
            organizationID = orgID,
            userCode = userCode,
            cteCode = cteCode
        )
    }

    private fun loadCTE() {
        progressDialog?.show()
        // Requests only the first page of up to 200 CTEs, so the picker offers at most 200
        // choices.
        presenter.searchCTEEtemF(
            token = token,
            networkID = networkID,
            organizationID = orgID,
            body = EtemFCTESearchBody(
                WAUserCode = userCode,
                pageIndex = 0,
                pageSize = 200
            )
        )
    }

    /**
     * Runs last in the detail chain, started from searchCustomerSuccess. The progress shown by
     * loadProduct stays up until getEventDetailSuccess or showError.
     */
    private fun loadEventDetail() {
        presenter.getEventDetail(
            token = token,
            networkID = networkID,
            organizationID = orgID,
            userCode = userCode,
            eventNo = eventNo
        )
    }

    /**
     * Only the first 100 customers are fetched, so a stored customer outside them keeps the name
     * it already had.
     */
    private fun loadCustomer() {
        presenter.searchCustomer(
            token = token,
            networkID = networkID,
            organizationID = orgID,
            userCode = userCode,
            from = 0,
            size = 100
        )
    }

    /**
     * Shows progress for the whole product, customer and detail chain, because the next two
     * requests in it do not show progress again.
     */
    private fun loadProduct() {
        progressDialog?.show()
        presenter.searchProduct(
            token = token,
            networkID = networkID,
            organizationID = orgID,
            userCode = userCode,
            from = 0,
            size = 100
        )
    }

    /**
     * If the write throws, for example for a position outside the list, the exception is ignored
     * and the list is left unchanged.
     */
    override fun kdeTextChange(position: Int, value: String) {
        try {
            listEventSpec[position].kDEValue = value
        } catch (e: Exception) {

        }
    }

    /**
     * Passes the current value and the description to the flag-list dialog. The value returned by
     * the dialog replaces kDEValue and redraws only that row.
     */
    override fun kdeTextScanFlagList(position: Int) {
        var kde = listEventSpec[position]
        var bundle = Bundle()
        bundle.putString("VALUE", kde.kDEValue)
        bundle.putString("TITLE", kde.kDEDesc())
        val dialog = EtemFFlagListDialog()
        dialog.arguments = bundle
        dialog.listener = object : EtemFFlagListDialog.EtemFFlagListDialogListener {
            override fun onValue(value: String) {
                Log.d("FLAGLISTLOG", value)
                kde.kDEValue = value
                adapter?.notifyItemChanged(position)
            }
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Shows a date picker and then a time picker, both starting at the values captured in
     * initCalendar. Months are zero-based in both Calendar and DatePickerDialog, so picking the
     * fifth month gives monthOfYear 4.
     */
    override fun kdeDateClick(position: Int) {
        var kde = listEventSpec[position]
        var datePickerDialog = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int,
                                   dayOfMonth: Int) {
                // A fresh Calendar starts at the current moment. Only the date, hour and minute
                // are replaced, so seconds and milliseconds keep their current values before
                // formatting.
                var calendar = Calendar.getInstance()
                calendar.set(year, monthOfYear, dayOfMonth)

                var timePickerDialog = TimePickerDialog(this@EtemFEventCreateActivity, object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minute)
                        kde.kDEValue = TimeUtils.getStringDateYMDHMS(calendar.timeInMillis)
                        adapter?.notifyItemChanged(position)
                    }
                }, hour, minute, false)

                timePickerDialog.show()
            }
        }, year, month, day)
        datePickerDialog.show()
    }

    /**
     * Opens a product or customer picker depending on refNoList(). Any other value opens nothing.
     */
    override fun kdeMasterClick(position: Int) {
        var kde = listEventSpec[position]
        Log.d("MASTERLOG", Gson().toJson(kde))
        if (kde.refNoList() == "MST_PRODUCT") {
            val dialog = EtemFProductDialog()
            dialog.listener = object : EtemFProductDialog.EtemFProductDialogListener {
                override fun productSelect(product: DmsProduct) {
                    Log.d("MASTERLOG", "product: ${product.productName}")
                    kde.kDEValue = product.productName
                    // Stores the key as networkID and code joined by "|", so network 7 and product
                    // P01 give "7|P01". The display name goes into kDEValueName.
                    kde.kDEValueKeys = "${product.networkID}|${product.productCode}"
                    kde.kDEValueName = product.productName()
                    adapter?.notifyItemChanged(position)
                }

            }
            dialog.show(supportFragmentManager, "")
        }
        if (kde.refNoList() == "MST_CUSTOMER") {
            val dialog = EtemFCustomerDialog()
            dialog.listener = object : EtemFCustomerDialog.EtemFCustomerDialogListener {
                override fun customerSelect(customer: DmsCustomer) {
                    kde.kDEValue = customer.customerName
                    kde.kDEValueKeys = "${customer.networkID}|${customer.customerCode}"
                    kde.kDEValueName = customer.customerName ?: ""
                    adapter?.notifyItemChanged(position)
                }

            }
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Builds the options from refNoList() split on ";", each using the same text as id and name.
     * "A;B;C" gives three options, and an empty string gives a single empty option.
     */
    override fun kdeSelectListClick(position: Int) {
        var kde = listEventSpec[position]
        var data = kde.refNoList().split(";")
        val listChose = ArrayList<ChoseModel>()
        data.forEach {
            listChose.add(ChoseModel(it, it))
        }
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", listChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        // The listener is attached right after show. The chosen name becomes the row value, and
        // the dialog dismisses itself.
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                kde.kDEValue = choseModel.name
                adapter?.notifyItemChanged(position)
                dialog.dismiss()
            }
        })
    }

    /**
     * Replaces all rows with the KDEs of the chosen CTE. Each row starts with empty values, and
     * only the CTE code, KDE code, description, data type, reference list, flag list and flag key
     * come from the response.
     */
    override fun getEtemFKDESuccess(data: EtemFKDEData) {
        progressDialog?.dismiss()
        listEventSpec.clear()
        data.KDEs.forEach {
            val cte = EtemFEventSpec(
                it.CTECode, null, "", null, "", null,
                it.KDECode, it.KDEDesc, "", null, null, null, "1",
                it.mkde_DataType, it.mkde_RefNoList, it.mkde_FlagList, it.FlagKey
            )
            listEventSpec.add(cte)
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds both the raw CTE list and the picker options from the same response, so the two
     * stay in step.
     */
    override fun searchEtemFCTESuccess(data: EtemFCTEData) {
        progressDialog?.dismiss()
        listCTEChose.clear()
        this.listCTE.clear()

        this.listCTE.addAll(data.etemFCTE)
        data.etemFCTE.forEach {
            listCTEChose.add(ChoseModel(it.CTEDesc ?: "", it.CTECode ?: ""))
        }

    }

    /**
     * Does nothing beyond dismissing progress when no event comes back. Otherwise it takes the
     * first event and uses its CTE for the header.
     */
    override fun getEventDetailSuccess(data: EtemFEventData) {
        progressDialog?.dismiss()
        if (data.events.isEmpty()) return
        val event = data.events[0]
        cteCode = event.cteCode()
        tvCTE.text = event.CTEDesc
        // Adds a display-only first row carrying the event number, with data type "TEXT", before
        // the stored rows.
        var eventSpec = EtemFEventSpec(
            KDEDesc = "Mã sự kiện",
            kDEValue = event.eventNo,
            mkde_DataType = "TEXT",
            mkde_FlagList = "100"
        )
        listEventSpec.add(eventSpec)
        var list = data.eventSpec
        list.forEach {
            // Only MASTER rows are looked up by name. A code with no match in the cached lists
            // keeps whatever kDEValueName it came with.
            if (it.dataType() == "MASTER") {
                if (it.refNoList() == "MST_PRODUCT") {
                    products.forEach { pro ->
                        if (pro.productCode == it.kdeValue()) {
                            it.kDEValueName = pro.productName()
                        }
                    }
                }
                if (it.refNoList() == "MST_CUSTOMER") {
                    customers.forEach { cus ->
                        if (cus.customerCode == it.kdeValue()) {
                            it.kDEValueName = cus.customerName ?: ""
                        }
                    }
                }
            }
        }
        listEventSpec.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    /**
     * Moves the detail chain forward. Products must be cached before customers and the detail are
     * requested.
     */
    override fun searchProductSuccess(data: ProductData) {
        products.clear()
        products.addAll(data.products)
        loadCustomer()
    }

    override fun searchCustomerSuccess(data: CustomerData) {
        customers.clear()
        customers.addAll(data.customers)
        loadEventDetail()
    }

    /**
     * After a successful save, the screen returns to an empty create state so that another event
     * can be entered.
     */
    override fun saveEventSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu Event thành công!", Toast.LENGTH_LONG).show()
        resetScreen()
    }

    private fun llCTEClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", listCTEChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                // Choosing a CTE sets the code and label and reloads the KDE rows, which discards
                // any values already entered.
                cteCode = choseModel.id
                tvCTE.text = choseModel.name
                loadKDE(cteCode)
                dialog.dismiss()
            }
        })
    }

    private fun initCalendar() {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        // TimePickerDialog expects a 0-23 hour
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    }

    private fun resetScreen() {
        // Clearing eventNo means the next save is sent with an empty event number. The CTE options
        // stay loaded for the next event.
        eventNo = ""
        cteCode = ""
        listEventSpec.clear()
        tvCTE.text = ""
        adapter?.notifyDataSetChanged()
    }
}
