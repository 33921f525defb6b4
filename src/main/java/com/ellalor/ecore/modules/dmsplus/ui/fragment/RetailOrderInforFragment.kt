/*
 * A form fragment that shows and edits the header of a retail order held by the hosting
 * RetailOrderCreateActivity as orderSR. onViewCreated copies orderSR fields into the views, then
 * wires listeners that write every edit straight back into the same object. The shipper is picked
 * through DmsCustomerSearchActivity and comes back through onActivityResult. The order type goes
 * into a static field on the activity, not into orderSR. init must run before any picker is
 * opened, because it sets the picker's start date.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChoseTypeOrderDialog
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_retail_order_infor.*
import java.util.Calendar

/**
 * Keeps no order data of its own: every value lives in the activity's orderSR, so the activity
 * sees each edit as it happens.
 */
class RetailOrderInforFragment : BaseFragment() {

    /**
     * Start date for the delivery date picker, set once in init from the current time; month is
     * zero-based, as Calendar and DatePickerDialog both expect.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    /**
     * Set in onCreateView by casting the host, so the fragment can only be attached to a
     * RetailOrderCreateActivity; a different host fails with a ClassCastException.
     */
    private lateinit var createActivity: RetailOrderCreateActivity
    /**
     * Set true when the shipper search starts; onActivityResult writes the returned customer only
     * while this is true.
     */
    private var isShipper = false

    companion object {
        /**
         * Request code for the customer search, matched against requestCode in onActivityResult.
         */
        const val CUSTOMER = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be assigned here, before onViewCreated reads orderSR through it.
        createActivity = activity as RetailOrderCreateActivity
        init()
        return inflater.inflate(R.layout.fragment_retail_order_infor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvOrderNo.text = createActivity.orderSR.orderSRNoSys
        tvCustomer.text = createActivity.orderSR.customerName
        edReceiptAddress.setText(createActivity.orderSR.shipperAddress)
        tvDeliveryDate.text = createActivity.orderSR.estimatedDeliverDate
        tvShipper.text = createActivity.orderSR.customerNameShipper
        tvOrderType.text = createActivity.orderSR.orderType
        edRemark.setText(createActivity.orderSR.remarkDL)
        // Any flagInvoice value other than "1" shows the box unchecked.
        cbInvoice.isChecked = createActivity.orderSR.flagInvoice == "1"
        // Retail orders are always booked to the walk-in customer
        createActivity.orderSR.customerCodeSys = "KHACHLE"
        createActivity.orderSR.customerName = "Khách lẻ"
        // Runs before setViewEvent, so filling the views here does not yet fire the text watchers.
        checkRemark()
        setViewEvent()
    }

    /**
     * Ignores cancelled searches: on any result other than RESULT_OK, orderSR is left as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CUSTOMER) {
                // If the extra is absent, customer is null and the shipper code and name are
                // stored as empty strings.
                val customer: DmsCustomer? = data?.getParcelableExtra("CUSTOMER")
                if (isShipper) {
                    tvShipper.text = customer?.customerName
                    createActivity.orderSR.customerCodeSysShipper = customer?.customerCodeSys ?: ""
                    createActivity.orderSR.customerNameShipper = customer?.customerName ?: ""
                }
            }
        }
    }

    private fun setViewEvent() {
        tvOrderType.setOnClickListener {
            orderTypeClick()
        }

        tvShipper.setOnClickListener {
            shipperClick()
        }

        llDeliverDate.setOnClickListener {
            deliveryDateClick()
        }

        edReceiptAddress.addTextChangedListener(changeReceiptAddress())
        edRemark.addTextChangedListener(changeRemark())

        // Stores the invoice flag as the string "1" or "0", the same form onViewCreated reads
        // back.
        cbInvoice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                createActivity.orderSR.flagInvoice = "1"
            } else {
                createActivity.orderSR.flagInvoice = "0"
            }
        }
    }

    /**
     * Opens a chooser seeded with the activity's static choseTypeOrders list and shows the chosen
     * name in tvOrderType.
     */
    private fun orderTypeClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("TYPE_CHOSE", RetailOrderCreateActivity.choseTypeOrders)
        val dialog = ChoseTypeOrderDialog()
        dialog.arguments = bundle
        dialog.setListener(object : ChoseTypeOrderDialog.InventoryDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvOrderType.text = choseModel.name
                // The chosen id goes to the activity's static orderType, not into
                // orderSR.orderType, which only fills the label at startup.
                RetailOrderCreateActivity.orderType = choseModel.id
                dialog.dismiss()
            }

            override fun cancleClick() {
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, "")
    }

    /**
     * Asks the search screen for shipper-type customers only; the answer arrives in
     * onActivityResult under CUSTOMER.
     */
    private fun shipperClick() {
        isShipper = true
        val intent = Intent(activity, DmsCustomerSearchActivity::class.java)
        intent.putExtra("CUSTOMER_TYPE", InvCustomerType.SHIPPER.value)
        startActivityForResult(intent, CUSTOMER)
    }

    /**
     * Saves the trimmed address after each edit, so spaces at either end never reach orderSR.
     */
    private fun changeReceiptAddress() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val str = edReceiptAddress.text.toString().trim()
            createActivity.orderSR.shipperAddress = str
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun deliveryDateClick() {
        // The lambda's year and month parameters shadow the fields, so picking a date leaves the
        // fields alone and the picker reopens at the date from init.
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month, dayOfMonth)
            // Picking 5 March passes month 2, which Calendar.set reads as March before the date is
            // turned into a string.
            val dateStr = TimeUtils.getStringDateYMD(calendar.timeInMillis)
            // The same string fills both the expected and the estimated delivery date.
            createActivity.orderSR.expectedDeliverDate = dateStr
            createActivity.orderSR.estimatedDeliverDate = dateStr
            tvDeliveryDate.text = dateStr
        }
        DatePickerDialog(
            context!!,
            listener,
            year, month, day
        ).show()
    }

    /**
     * Saves the trimmed remark after each edit.
     */
    private fun changeRemark() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val str = edRemark.text.toString().trim()
            createActivity.orderSR.remarkDL = str
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun init() {
        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * Shows the status and date rows only for a non-empty status other than "PENDING". With "" or
     * "PENDING" the four rows are hidden, and with any other status, such as "APPROVED", they are
     * shown.
     */
    private fun checkRemark() {
        if (createActivity.orderSR.orderStatus != "") {
            if (createActivity.orderSR.orderStatus == "PENDING") {
                llOrderStatus.visibility = View.GONE
                llOrderDate.visibility = View.GONE
                llDateApp.visibility = View.GONE
                llDateDelivery.visibility = View.GONE
            } else {
                llOrderStatus.visibility = View.VISIBLE
                llOrderDate.visibility = View.VISIBLE
                llDateApp.visibility = View.VISIBLE
                llDateDelivery.visibility = View.VISIBLE
            }
            tvOrderStatus.text = createActivity.orderSR.orderStatus
            tvOrderDate.text = createActivity.orderSR.createDTimeUTC
            tvDateApp.text = createActivity.orderSR.apprDTimeUTC
            // The delivery date field is always cleared, whatever the status.
            tvDateDelivery.text = ""
        } else {
            llOrderStatus.visibility = View.GONE
            llOrderDate.visibility = View.GONE
            llDateApp.visibility = View.GONE
            llDateDelivery.visibility = View.GONE
        }
    }
}
