/*
 * Shows and edits the header fields of a dealer order kept in the hosting
 * DealerOrderCreateActivity's orderDL object. onCreateView grabs the host and seeds today's date
 * for the picker. onViewCreated copies orderDL values into the widgets, lets checkOrder choose
 * which rows show from the order status and the DmsPlusFragment role flags, then wires listeners
 * in setViewEvent. Every listener writes straight back into createActivity.orderDL (or into the
 * activity's customerGrpCode and static orderType), so the activity reads the edits from that
 * shared object and never from these views. Customer and shipper picks go through one search
 * activity under the same request code, told apart by isShipper.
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderCustomerInfoActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChoseTypeOrderDialog
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils
import java.util.Calendar

class DealerOrderInfoFragment: BaseFragment() {
    /**
     * Set in onCreateView; every handler reads and writes the order through it, so it must be set
     * before onViewCreated runs.
     */
    private lateinit var createActivity: DealerOrderCreateActivity
    /**
     * Holds only a customer picked through the search in this fragment, not the one loaded with
     * the order, so the info button does nothing until a pick is made.
     */
    private var customerInfo: DmsCustomer? = null
    // Tells onActivityResult whether the search result is a shipper or a customer
    private var isShipper: Boolean = false
    /**
     * year, month and day hold today's date, filled by init and used only as the date picker's
     * first selection; month is zero-based as Calendar returns it.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if the fragment is hosted by any other activity; init runs here so the
        // date fields are ready before any click can open the picker.
        createActivity = activity as DealerOrderCreateActivity
        init()

        return inflater.inflate(R.layout.fragment_dealer_order_info,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every widget is filled from orderDL before any listener is attached, so these setText
        // calls cannot trigger the watchers that write back into the order.
        view.findViewById<TextView>(R.id.tvOrderNo).setText(createActivity.orderDL?.orderDLNoSys)
        // A code that trims to empty clears the label; otherwise the label reads code(name), for
        // example C01(Name).
        if (createActivity.orderDL?.customerCode?.trim() == ""){
            view.findViewById<TextView>(R.id.tvCustomer).setText("")
        }
        else{
            view.findViewById<TextView>(R.id.tvCustomer).setText("${createActivity.orderDL?.customerCode}(${createActivity.orderDL?.customerName})")
        }
        view.findViewById<TextView>(R.id.tvOrderTypeDL).setText(createActivity.orderDL?.orderType)
        view.findViewById<EditText>(R.id.edReceiptAddress).setText(createActivity.orderDL?.shipperAddress)
        view.findViewById<TextView>(R.id.tvDeliveryDate).setText(createActivity.orderDL?.estimatedDeliverDate)
        view.findViewById<TextView>(R.id.tvShipper).setText(createActivity.orderDL?.customerNameShipper)
        view.findViewById<EditText>(R.id.edRemarkDL).setText(createActivity.orderDL?.remarkDL)
        view.findViewById<EditText>(R.id.edRemarkNPP).setText(createActivity.orderDL?.remarkOrg)
        // Only the string "1" checks the box; any other value leaves it unchecked, and the
        // listener in setViewEvent writes "1" or "0" back.
        view.findViewById<CheckBox>(R.id.cbInvoice).isChecked = createActivity.orderDL?.flagInvoice == "1"

        // Both need the inflated view through requireView, which is why they run here and not in
        // onCreateView.
        checkOrder()
        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search leaves both the views and orderDL unchanged.
        if (Activity.RESULT_OK == resultCode){
            if (requestCode == CUSTOMER)
            {
                // If the extra is missing, customer is null and the order fields below fall back
                // to empty strings through the elvis operator.
                val customer = data?.getParcelableExtra<DmsCustomer>("CUSTOMER")
                if (isShipper){
                    requireView().findViewById<TextView>(R.id.tvShipper).setText(customer?.customerName)
                    createActivity.orderDL.customerCodeSysShipper = customer?.customerCodeSys ?: ""
                    createActivity.orderDL.customerNameShipper = customer?.customerName ?: ""
                }
                else{
                    // Only a customer pick stores customerInfo and updates the activity's
                    // customerGrpCode; a shipper pick changes neither.
                    customerInfo = customer
                    requireView().findViewById<TextView>(R.id.tvCustomer).setText("${customer?.customerCode}(${customer?.customerName})")
                    createActivity.orderDL.customerCodeSys = customer?.customerCodeSys ?: ""
                    createActivity.orderDL.customerName = customer?.customerName ?: ""
                    createActivity.customerGrpCode = customer?.customerGrpCode ?: ""
                }
            }
        }
    }

    private fun setViewEvent(){
        requireView().findViewById<TextView>(R.id.tvOrderTypeDL).setOnClickListener {
            orderTypeClick()
        }
        requireView().findViewById<ImageView>(R.id.btnCustomerInfo).setOnClickListener {
            customerInfoClick()
        }
        requireView().findViewById<TextView>(R.id.tvCustomer).setOnClickListener {
            customerClick()
        }
        requireView().findViewById<TextView>(R.id.tvShipper).setOnClickListener {
            shipperClick()
        }
        requireView().findViewById<LinearLayout>(R.id.llDeliverDate).setOnClickListener {
            deliveryDateClick()
        }
        // Each watcher copies the trimmed text into orderDL after every edit, so the order always
        // matches the field minus surrounding whitespace.
        requireView().findViewById<EditText>(R.id.edReceiptAddress).addTextChangedListener(changeReceiptAddress())
        requireView().findViewById<EditText>(R.id.edRemarkDL).addTextChangedListener(changeRemarkDL())
        requireView().findViewById<EditText>(R.id.edRemarkNPP).addTextChangedListener(changeRemarkNPP())
        // Mirrors the read in onViewCreated: checked stores "1", unchecked stores "0".
        requireView().findViewById<CheckBox>(R.id.cbInvoice).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                createActivity.orderDL.flagInvoice = "1"
            }
            else{
                createActivity.orderDL.flagInvoice = "0"
            }
        }

    }

    private fun orderTypeClick(){
        val formBundle = Bundle()
        // The dialog gets the activity's list of order types through its arguments under the key
        // "TYPE_CHOSE".
        formBundle.putParcelableArrayList("TYPE_CHOSE", createActivity.choseTypeOrders)
        val dialog = ChoseTypeOrderDialog()
        dialog.arguments = formBundle

        dialog.setListener(object : ChoseTypeOrderDialog.InventoryDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvOrderTypeDL).setText(choseModel.name)
                // The chosen id goes to the static DealerOrderCreateActivity.orderType, not into
                // orderDL; the label shows only the chosen name.
                DealerOrderCreateActivity.orderType = choseModel.id
                dialog.dismiss()
            }

            override fun cancleClick() {
                dialog.dismiss()
            }
        })

        // Shown through childFragmentManager so the dialog is tied to this fragment's lifecycle.
        dialog.show(childFragmentManager,"")
    }

    private fun customerClick(){
        // Cleared before launching so onActivityResult routes the result to the customer fields.
        isShipper = false
        val intent = Intent(activity, DmsCustomerSearchActivity::class.java)
        // The customer search sends an empty CUSTOMER_TYPE plus FLAG_CUSTOMER "DEALER"; the
        // shipper search sends the SHIPPER type and no flag.
        intent.putExtra("CUSTOMER_TYPE","")
        intent.putExtra("FLAG_CUSTOMER","DEALER")
        startActivityForResult(intent,CUSTOMER)
    }

    private fun customerInfoClick(){
        // Without a customer picked in this session the click is ignored.
        if(customerInfo != null) {
            val intent = Intent(mContext, OrderCustomerInfoActivity::class.java)
            intent.putExtra("CUSTOMER_INFO", customerInfo)
            startActivity(intent)
        }
    }

    private fun shipperClick(){
        isShipper = true
        val intent = Intent(activity, DmsCustomerSearchActivity::class.java)
        intent.putExtra("CUSTOMER_TYPE",InvCustomerType.SHIPPER.value)
        startActivityForResult(intent,CUSTOMER)
    }

    private fun deliveryDateClick(){
        // The picker opens on the date from init, not on the order's current delivery date; a pick
        // sets both expectedDeliverDate and estimatedDeliverDate to the same string.
        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                val c = Calendar.getInstance()
                // month comes zero-based from the picker and Calendar expects the same, so picking
                // 5 March passes 2 here; the time of day stays as getInstance left it before
                // TimeUtils formats it.
                c.set(year,month,dayOfMonth)
                val time = TimeUtils.getStringDateYMD(c.timeInMillis)
                requireView().findViewById<TextView>(R.id.tvDeliveryDate).setText(time)
                createActivity.orderDL.expectedDeliverDate = time
                createActivity.orderDL.estimatedDeliverDate = time
            },
            year, month, day
        ).show()
    }

    /**
     * Only afterTextChanged does work; the two other callbacks are required by the interface and
     * left empty.
     */
    private fun changeReceiptAddress(): TextWatcher {
        return object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The text is read back from the view rather than from s, then trimmed before
                // storing.
                val text = requireView().findViewById<EditText>(R.id.edReceiptAddress).text.toString().trim()
                createActivity.orderDL.shipperAddress = text
            }

        }
    }

    /**
     * Same pattern as the receipt address watcher, feeding orderDL.remarkDL.
     */
    private fun changeRemarkDL(): TextWatcher {
        return object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = requireView().findViewById<EditText>(R.id.edRemarkDL).text.toString().trim()
                createActivity.orderDL.remarkDL = text
            }

        }
    }

    /**
     * Same pattern again, feeding orderDL.remarkOrg.
     */
    private fun changeRemarkNPP(): TextWatcher {
        return object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = requireView().findViewById<EditText>(R.id.edRemarkNPP).text.toString().trim()
                createActivity.orderDL.remarkOrg = text
            }

        }
    }

    /**
     * Captures today's date once per onCreateView, so a picker opened later still starts on the
     * day the view was created.
     */
    private fun init(){
        val c = Calendar.getInstance()
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH)
        day = c.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * For PENDING every listed field is enabled; for any other status all of them are disabled
     * except edRemarkNPP, which stays enabled.
     */
    private fun checkEnable(orderStatus: String?){
        if (orderStatus == "PENDING"){
            requireView().findViewById<TextView>(R.id.tvCustomer).isEnabled = true
            requireView().findViewById<TextView>(R.id.tvShipper).isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.llDeliverDate).isEnabled = true
            requireView().findViewById<EditText>(R.id.edReceiptAddress).isEnabled = true
            requireView().findViewById<EditText>(R.id.edRemarkDL).isEnabled = true
            requireView().findViewById<EditText>(R.id.edRemarkNPP).isEnabled = true
        }
        else{
            requireView().findViewById<TextView>(R.id.tvCustomer).isEnabled = false
            requireView().findViewById<TextView>(R.id.tvShipper).isEnabled = false
            requireView().findViewById<LinearLayout>(R.id.llDeliverDate).isEnabled = false
            requireView().findViewById<EditText>(R.id.edReceiptAddress).isEnabled = false
            requireView().findViewById<EditText>(R.id.edRemarkDL).isEnabled = false
            requireView().findViewById<EditText>(R.id.edRemarkNPP).isEnabled = true
        }
    }

    private fun checkOrder(){
        // Any status other than the empty string, null included, takes this branch.
        if (createActivity.orderDL.orderStatus != ""){
            // PENDING hides the status and date rows; any other status hides the customer and
            // receipt address rows and shows the status and date rows instead.
            if (createActivity.orderDL?.orderStatus == "PENDING"){
                requireView().findViewById<LinearLayout>(R.id.llOrderStatus).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llOrderDate).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llDateApp).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llDateDelivery).visibility = View.GONE
            }
            else {
                requireView().findViewById<LinearLayout>(R.id.llCustomer).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llReceiptAddress).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llOrderStatus).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llOrderDate).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llDateApp).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llDateDelivery).visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tvOrderStatus).setText(createActivity.orderDL.orderStatus)
            requireView().findViewById<TextView>(R.id.tvOrderDate).setText(createActivity.orderDL.createDTimeUTC)
            requireView().findViewById<TextView>(R.id.tvDateApp).setText(createActivity.orderDL.apprDTimeUTC)
            requireView().findViewById<TextView>(R.id.tvDateDelivery).setText("")
        }
        else{
            requireView().findViewById<LinearLayout>(R.id.llOrderStatus).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llOrderDate).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llDateApp).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llDateDelivery).visibility = View.GONE
        }
        // The role flags are checked one after another, not as alternatives, so when several are
        // true the last matching block decides edRemarkDL: with isHQ and isCN both true it ends up
        // disabled.
        if (DmsPlusFragment.isHQ){
            requireView().findViewById<LinearLayout>(R.id.llRemarkDL).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRemarkNPP).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.edRemarkDL).isEnabled = true
        }
        if (DmsPlusFragment.isDLHQ){
            requireView().findViewById<LinearLayout>(R.id.llRemarkNPP).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRemarkDL).visibility = View.VISIBLE
        }
        if (DmsPlusFragment.isCN){
            requireView().findViewById<LinearLayout>(R.id.llRemarkDL).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRemarkNPP).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.edRemarkDL).isEnabled = false
        }
        // This block shows only llRemarkDL; llRemarkNPP stays as the layout or an earlier flag
        // left it.
        if (DmsPlusFragment.isUserCN){
            requireView().findViewById<LinearLayout>(R.id.llRemarkDL).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.edRemarkDL).isEnabled = false
        }
    }

    companion object{
        /**
         * One request code serves both the customer and the shipper search; isShipper tells their
         * results apart.
         */
        const val CUSTOMER = 1
    }
}
