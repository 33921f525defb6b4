/*
 * Shows and edits the header of a sell-out order held in the host activity's orderSO, covering the
 * customer, shipper, receipt address, delivery date, remark, order type and invoice flag.
 * onCreateView captures the host activity and today's date. onViewCreated then copies orderSO into
 * the views, sets which status rows are shown, and only then attaches listeners. Listeners and
 * picker results write straight back into orderSO, or into static fields on
 * SellOutOrderCreateActivity for the order type and customer group, so the activity sees every
 * edit without the fragment returning anything.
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
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderCustomerInfoActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChoseTypeOrderDialog
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_sell_out_order_infor.*
import java.util.Calendar

class SellOutOrderInforFragment : BaseFragment() {

    /**
     * Set only from a customer picked through the search screen, never from orderSO, so the info
     * button does nothing for a loaded order until a customer is picked here.
     */
    private var customerInfo: DmsCustomer? = null

    // true while a shipper is being picked, false while the customer is being picked
    private var isShipper: Boolean = false

    private lateinit var createActivity: SellOutOrderCreateActivity

    /**
     * Today's date from init(), and nothing else writes these, so the date picker opens on the
     * current day each time rather than on the last pick; month is zero-based as Calendar returns
     * it.
     */
    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0

    companion object {
        /**
         * Request code shared by the customer and shipper searches; onActivityResult tells the two
         * apart with isShipper, not with the code.
         */
        const val CUSTOMER = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws ClassCastException under any other host activity; every handler below
        // reaches orderSO through this reference, and init() runs before the layout is inflated.
        createActivity = activity as SellOutOrderCreateActivity
        init()
        return inflater.inflate(R.layout.fragment_sell_out_order_infor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The synthetic view accessors only resolve after inflation, which is why the views are
        // filled here rather than in onCreateView.
        tvOrderNo.text = createActivity.orderSO.orderSONoSys

        // A code that is empty or only spaces clears the label instead of showing just the
        // bracketed name.
        if (createActivity.orderSO.customerCode?.trim() != "") {
            tvCustomer.text = "${createActivity.orderSO.customerCode}(${createActivity.orderSO.customerName})"
        } else tvCustomer.text = ""

        edReceiptAddress.setText(createActivity.orderSO.shipperAddress)

        tvDeliveryDate.text = createActivity.orderSO.estimatedDeliverDate
        tvShipper.text = createActivity.orderSO.customerNameShipper
        edRemark.setText(createActivity.orderSO.remarkOrg)
        tvOrderTypeSO.text = createActivity.orderSO.orderType
        // Only the string "1" checks the box; "0" or any other value leaves it unchecked.
        cbInvoice.isChecked = createActivity.orderSO.flagInvoice == "1"

        checkRemark()

        // Listeners are attached after the views are filled, so the setText and isChecked calls
        // above fire no watcher and write nothing back, such as a trimmed address, into orderSO.
        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search returns a non-OK result and leaves both the views and orderSO
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == CUSTOMER) {
            val customer = data?.getParcelableExtra<DmsCustomer>("CUSTOMER")
            if (isShipper) {
                tvShipper.text = customer?.customerName
                // The shipper branch leaves customerInfo alone, so the info button still opens the
                // customer.
                createActivity.orderSO.customerCodeSysShipper = customer?.customerCodeSys ?: ""
                createActivity.orderSO.customerNameShipper = customer?.customerName ?: ""
            } else {
                customerInfo = customer
                tvCustomer.text = "${customer?.customerCode}(${customer?.customerName})"
                createActivity.orderSO.customerCodeSys = customer?.customerCodeSys ?: ""
                createActivity.orderSO.customerName = customer?.customerName ?: ""
                // The group code goes to a static field on the activity rather than into orderSO.
                SellOutOrderCreateActivity.customerGrpCode = customer?.customerGrpCode ?: ""
            }
        }
    }

    private fun setViewEvent() {
        tvOrderTypeSO.setOnClickListener { orderTypeClick() }
        btnCustomerInfo.setOnClickListener { customerInfoClick() }
        tvCustomer.setOnClickListener { customerClick() }
        tvShipper.setOnClickListener { shipperClick() }
        llDeliverDate.setOnClickListener { deliveryDateClick() }
        edReceiptAddress.addTextChangedListener(changeReceiptAddress())
        edRemark.addTextChangedListener(changeRemark())
        // Once toggled, the flag is always stored as "1" or "0", whatever value the order was
        // loaded with.
        cbInvoice.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                createActivity.orderSO.flagInvoice = "1"
            } else {
                createActivity.orderSO.flagInvoice = "0"
            }
        }
    }

    private fun orderTypeClick() {
        val bundle = Bundle()
        // The dialog's options come from the activity's static choseTypeOrders list.
        bundle.putParcelableArrayList("TYPE_CHOSE", SellOutOrderCreateActivity.choseTypeOrders)
        val dialog = ChoseTypeOrderDialog()
        dialog.arguments = bundle
        dialog.setListener(object : ChoseTypeOrderDialog.InventoryDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvOrderTypeSO.text = choseModel.name
                // The chosen id goes to the companion field on SellOutOrderCreateActivity, which
                // the save and the price-list lookup read, not to orderSO.orderType.
                SellOutOrderCreateActivity.orderType = choseModel.id

                dialog.dismiss()
            }

            override fun cancleClick() {
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, "")
    }

    private fun customerClick() {
        isShipper = false
        val intent = Intent(activity, DmsCustomerSearchActivity::class.java)
        // The customer search sends an empty CUSTOMER_TYPE plus this FLAG_CUSTOMER; the shipper
        // search below sends the SHIPPER type and no flag.
        intent.putExtra("CUSTOMER_TYPE", "")
        intent.putExtra("FLAG_CUSTOMER", "ENDUSER")
        startActivityForResult(intent, CUSTOMER)
    }

    private fun customerInfoClick() {
        customerInfo?.let {
            // Nothing happens while customerInfo is still null.
            val intent = Intent(mContext, OrderCustomerInfoActivity::class.java)
            intent.putExtra("CUSTOMER_INFO", customerInfo)
            startActivity(intent)
        }
    }

    private fun shipperClick() {
        isShipper = true
        val intent = Intent(activity, DmsCustomerSearchActivity::class.java)
        intent.putExtra("CUSTOMER_TYPE", InvCustomerType.SHIPPER.value)
        startActivityForResult(intent, CUSTOMER)
    }

    private fun changeReceiptAddress(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the EditText rather than s and trims it, so typing " abc " stores "abc";
                // this runs on every edit, keeping orderSO current with no separate save step
                // here.
                val address = edReceiptAddress.text.toString().trim()
                createActivity.orderSO.shipperAddress = address
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun deliveryDateClick() {
        val dialog = DatePickerDialog(requireContext(),
                DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.set(year, month, day)

                    val date = TimeUtils.getStringDateYMD(calendar.timeInMillis)

                    // The same string goes into both delivery-date fields and the label; the next
                    // onViewCreated shows it again from estimatedDeliverDate.
                    createActivity.orderSO.expectedDeliverDate = date
                    createActivity.orderSO.estimatedDeliverDate = date

                    tvDeliveryDate.text = date
                }, year, month, day)

        dialog.show()
    }

    private fun changeRemark(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same pattern as the address watcher: the trimmed text is stored on every edit.
                val remark = edRemark.text.toString().trim()
                createActivity.orderSO.remarkOrg = remark
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun init() {
        // Only seeds the starting date of the delivery-date picker.
        val cal = Calendar.getInstance()
        year = cal.get(Calendar.YEAR)
        month = cal.get(Calendar.MONTH)
        day = cal.get(Calendar.DAY_OF_MONTH)
    }

    private fun checkRemark() {
        // An empty status, as for a new order, hides the same four rows as PENDING does.
        if (createActivity.orderSO.orderStatus != "") {
            when (createActivity.orderSO.orderStatus) {
                "PENDING" -> {
                    llOrderStatus.visibility = View.GONE
                    llOrderDate.visibility = View.GONE
                    llDateApp.visibility = View.GONE
                    llDateDelivery.visibility = View.GONE
                }
                "APPROVE" -> {
                    // Only APPROVE hides the customer and address rows, and no branch sets them
                    // visible again, so in other states they keep the layout's visibility.
                    llOrderStatus.visibility = View.VISIBLE
                    llOrderDate.visibility = View.VISIBLE
                    llDateApp.visibility = View.VISIBLE
                    llDateDelivery.visibility = View.VISIBLE
                    llCustomer.visibility = View.GONE
                    llAddress.visibility = View.GONE
                }
                else -> {
                    llOrderStatus.visibility = View.VISIBLE
                    llOrderDate.visibility = View.VISIBLE
                    llDateApp.visibility = View.VISIBLE
                    llDateDelivery.visibility = View.VISIBLE
                }
            }

            // Status and dates are shown as stored strings with no formatting; the delivery-date
            // row is always left blank.
            tvOrderStatus.text = createActivity.orderSO.orderStatus
            tvOrderDate.text = createActivity.orderSO.createDTimeUTC
            tvDateApp.text = createActivity.orderSO.apprDTimeUTC
            tvDateDelivery.text = ""
        } else {
            llOrderStatus.visibility = View.GONE
            llOrderDate.visibility = View.GONE
            llDateApp.visibility = View.GONE
            llDateDelivery.visibility = View.GONE
        }
    }
}
