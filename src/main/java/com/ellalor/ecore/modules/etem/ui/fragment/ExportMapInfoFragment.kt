/*
 * Fills the header form for a new export map from a scanned order reference, which comes from the
 * camera scan screen or from a scanner broadcast. The lookup is a chain of presenter calls, where
 * each success callback starts the next one. searchOrder resets state and requests the approved
 * dealer order. getOrderDLSuccess collects detail and promotion lines and asks for the order
 * summary. getOrderSummarySuccess loads the products, and getProductInbrandSuccess builds the
 * product list and copies it into ExportMapCreateActivity. getCustomerSuccess then fills and locks
 * the form. A separate startup chain loads out types and then inventories, and every field or
 * picker writes straight into ExportMapCreateActivity's class-level fields, which serve as the
 * screen's shared state.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.etem.mvp.model.body.ProductInbrandBody
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductInbrandResponse
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import com.ellalor.ecore.modules.etem.ui.dialog.ChoseTypeInvOutDialog
import com.ellalor.ecore.modules.etem.ui.dialog.ProductInOrderDialog
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.inventory.enums.InvRefType
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutTypeData
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummary
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummaryTotalProductForInv
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.TimeUtils

import java.util.Calendar

import javax.inject.Inject

/**
 * Implements InbrandViewPresenter so the presenter can report each request's result back through
 * the callbacks below, while user input is written directly into ExportMapCreateActivity's shared
 * fields.
 */
class ExportMapInfoFragment : BaseFragment(), InbrandViewPresenter {
    /**
     * Init
     */
    @Inject
    lateinit var presenter: InbrandPresenter
    /**
     * Created in onCreateView, so it exists before any request. It is shown when a load chain
     * starts and dismissed by showError, by an empty result, or by the last callback of the chain.
     */
    private lateinit var progressDialog: AlertDialog
    /**
     * Holds the last scanned code, whether it came from the scan screen or the broadcast receiver,
     * just before searchOrder runs with it.
     */
    private var keyWord = ""

    /**
     * Dealer orders from the last search. getOrderDLSuccess appends to this list and reads only
     * its first entry, so searchOrder must clear it before each lookup.
     */
    private val orderDLs: ArrayList<OrdOrderDL> = ArrayList()
    /**
     * Detail lines of the order. Their product codes feed listProductNo, and their qtyOrd becomes
     * each product's qtyInit.
     */
    private var orderDtl: ArrayList<OrdOrderDtl> = ArrayList()
    /**
     * Promotion lines of the order. Their refCode values are added to listProductNo after the
     * detail codes, and their quantities override detail quantities for the same product.
     */
    private var orderPrm: ArrayList<OrdOrderPrm> = ArrayList()
    /**
     * Rebuilt on every product response. Its contents are then copied into
     * ExportMapCreateActivity.orderProducts.
     */
    private var orderProducts: ArrayList<InventoryOutCover> = ArrayList()
    /**
     * Summary rows are appended here and matched by product code to set each product's available
     * quantity. When several rows share a code, the last one wins.
     */
    private var orderSumary: ArrayList<OrderSummaryTotalProductForInv> = ArrayList()
    /**
     * Copied from the first returned order and then, on product success, into
     * ExportMapCreateActivity.
     */
    private var refNo = ""
    private var refNoSys = ""
    private var refType = ""
    private var customerName = ""
    private var customerCodeSys = ""
    /**
     * Comma-joined product codes from detail and promotion lines, sent as lstProductCode in
     * loadProduct.
     */
    private var listProductNo = ""

    /**
     * Options for the inventory chooser, filled by getInventorySuccess.
     */
    private val inventories: ArrayList<ChoseModel> = ArrayList()
    /**
     * Options for the out-type chooser, filled by getInventoryOutTypeSuccess.
     */
    private val outTypes: ArrayList<ChoseModel> = ArrayList()

    /**
     * Calender
     */
    private var year = 0

    /**
     * Zero-based like Calendar.MONTH, which is the form DatePickerDialog expects, so it is passed
     * through unchanged.
     */
    private var month = 0

    private var day = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Injection must come before attachView and before onViewCreated starts the out-type
        // request, because presenter is lateinit.
        getComponent(requireActivity()).injection(this)
        presenter.attachView(this)
        // Built here rather than in onViewCreated so that it is ready before any click or
        // broadcast can call show().
        progressDialog = progressDialog(mContext, "Loading .....")
        return inflater.inflate(R.layout.fragment_export_map_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches on the root layout hide the soft keyboard.
        KeyboardManager.setupTouchHideKeybroad(
            requireActivity(),
            view.findViewById<ConstraintLayout>(R.id.layout)
        )
        // Sets year, month and day, which showCalender needs. It runs here because it writes into
        // views that only exist after inflation.
        initCalendar()
        // Starts the startup chain: the out-type success handler in turn requests inventories.
        getInvOutType("")

        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or customer search changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        /**
         * Khi scan barcode
         */
        if (requestCode == SCAN_CODE) {
            // A missing or empty barcode extra is ignored, so no search starts.
            keyWord = data?.getStringExtra("BARCODE") ?: ""
            if (keyWord != "") {
                searchOrder(keyWord)
            }
        } else {
            // Every request code other than SCAN_CODE lands here, which in this fragment means
            // SEARCH_CUSTOMER. A missing extra falls back to a default Customer().
            val customer = data?.getParcelableExtra<Customer>("CUSTOMER") ?: Customer()
            requireView().findViewById<TextView>(R.id.tvCustomer).text = customer.customerName()
            requireView().findViewById<TextView>(R.id.tvAddress).text =
                customer.customerAddress()
            requireView().findViewById<TextView>(R.id.tvPhone).text =
                customer.customerPhoneNo()
            // Mirrors getCustomerSuccess but skips fillData, so a hand-picked customer leaves the
            // center fields editable.
            ExportMapCreateActivity.CustomerAddress = customer.customerAddress()
            ExportMapCreateActivity.CustomerPhone = customer.customerPhoneNo()
            ExportMapCreateActivity.CustomerCode = customer.customerCodeSys()
            ExportMapCreateActivity.CustomerName = customer.customerName()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and unregistered in onPause, so scanner broadcasts are handled
        // only while the fragment is in the foreground.
        val filter = IntentFilter()
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        filter.addAction(resources.getString(R.string.activity_intent_filter_action))
        activity?.registerReceiver(myBroadcastReceiver, filter)
    }

    override fun onPause() {
        activity?.unregisterReceiver(myBroadcastReceiver)
        super.onPause()
    }

    override fun onDestroyView() {
        // Stops the presenter's pending work before the view goes away; callbacks touch
        // requireView().
        presenter.dispose()
        val filter = IntentFilter()
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        filter.addAction(resources.getString(R.string.activity_intent_filter_action))
        activity?.registerReceiver(myBroadcastReceiver, filter)
        activity?.unregisterReceiver(myBroadcastReceiver)
        super.onDestroyView()
    }

    private fun setEvent() {
        // The result returns to onActivityResult under SCAN_CODE.
        requireView().findViewById<ImageView>(R.id.ivScanOrder).setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), ScanCodeActivity::class.java),
                SCAN_CODE
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llInventory).setOnClickListener {
            showInventory()
        }
        // true targets the export date, false the production date.
        requireView().findViewById<LinearLayout>(R.id.llExportDate).setOnClickListener {
            showCalender(true)
        }
        requireView().findViewById<LinearLayout>(R.id.llCustomer).setOnClickListener {
            startActivityForResult(
                Intent(mContext, InbrandCustomerSearchActivity::class.java),
                SEARCH_CUSTOMER
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llDateManuafactor).setOnClickListener {
            showCalender(false)
        }

        /**
         * center info
         */
        requireView().findViewById<EditText>(R.id.edPlateNo)
            .addTextChangedListener(edPlateNoListener())

        // Each watcher copies its trimmed field into a shared field on every change. This includes
        // the setText calls in fillData and saveSuccess, so those also update or clear the shared
        // values.
        requireView().findViewById<EditText>(R.id.edShift).addTextChangedListener(edShiftListener())
        requireView().findViewById<EditText>(R.id.edLot).addTextChangedListener(edLotListener())

        requireView().findViewById<EditText>(R.id.edKCS).addTextChangedListener(edKCSListener())

        requireView().findViewById<EditText>(R.id.edDeliveryLocation)
            .addTextChangedListener(edDeliveryLocationListener())
        requireView().findViewById<EditText>(R.id.edTransportation)
            .addTextChangedListener(edTransportationListener())

        requireView().findViewById<EditText>(R.id.edDispatcher)
            .addTextChangedListener(edDispatcherListener())

        // Shows whatever is currently in ExportMapCreateActivity.orderProducts. The list is empty
        // until a scan finishes.
        requireView().findViewById<Button>(R.id.btnDetailOrder).setOnClickListener {
            orderDetailClick()
        }
        requireView().findViewById<LinearLayout>(R.id.llInvOutType).setOnClickListener {
            outTypeClick()
        }

    }

    /**
     * Looks up the order's customer as a supplier-type customer. getCustomerSuccess uses only the
     * first customer returned and ends the scan chain by dismissing the dialog.
     */
    private fun getCustomer(customerNo: String) {
        progressDialog.show()
        presenter.getInbrandCustomer(
            getToken(), getNetworkID(), getOrgID(),
            getUserCode(),
            customerNo,
            InvCustomerType.SUPPLIER.value,
            0,
            1
        )
    }

    /**
     * Shows the dialog, which getInventorySuccess or showError dismisses. An empty code is passed
     * from the startup chain.
     */
    private fun getInventory(invOutCode: String) {
        Log.d("USERCODEINVALID", "getInventory")
        progressDialog.show()
        presenter.getInbrandInventory(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            invOutCode,
            "",
            1,
            0,
            100
        )
    }

    /**
     * Requests approved dealer orders matching the scanned reference. No dialog is shown here
     * because searchOrder has already shown it.
     */
    private fun loadOrderSO(ref: String) {
        presenter.getOrderDealer(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            "",
            "APPROVE",
            ref,
            "",
            "",
            0,
            30
        )
    }

    /**
     * Asks for up to 100 products whose codes are in listProductNo. The answer arrives in
     * getProductInbrandSuccess.
     */
    private fun loadProduct() {
        val productInbrandBody = ProductInbrandBody(
            getUserCode(),
            lstProductCode = listProductNo, pageIndex = 0, pageSize = 100
        )
        presenter.getProducInbrand(getToken(), getNetworkID(), getOrgID(), productInbrandBody)
    }

    /**
     * Shows no dialog; the getInventory call that follows a successful answer does.
     */
    private fun getInvOutType(invOutCode: String) {
        presenter.getInventoryOutType(
            getToken(),
            getNetworkID(),
            getOrgID(), getUserCode(), invOutCode, 0, 100
        )
    }

    /**
     * Calback
     */
    override fun getOrderDLSuccess(data: OrderDealerData) {

        // With no order the chain stops here. The lists stay empty because searchOrder cleared
        // them, and the shared state keeps its earlier values.
        if (data.orders.size == 0) {
            progressDialog.dismiss()
            Toast.makeText(context, "Mã phiếu sai. Vui lòng quét lại !", Toast.LENGTH_SHORT).show()
            return
        }
        orderDLs.addAll(data.orders)
        orderDtl.addAll(data.orderDtls)
        orderPrm.addAll(data.orderPrms)
        if (orderDLs.size == 0) return
        // Only the first order supplies the reference, system number and customer. Any further
        // orders add lines but not header data.
        refNo = orderDLs[0].orderNo ?: ""
        refNoSys = orderDLs[0].orderDLNoSys ?: ""
        customerName = orderDLs[0].customerName ?: ""
        customerCodeSys = orderDLs[0].customerCodeSys ?: ""
        // Builds the code list without a leading comma. For example, detail codes A and B followed
        // by promotion refCode C give "A,B,C".
        for (item in orderDtl) {
            listProductNo =
                if (listProductNo != "") {
                    listProductNo + "," + item.productCode
                } else item.productCode
        }

        // Promotion codes are added after the detail codes. A product that appears in both is
        // therefore listed twice.
        if (orderPrm.size > 0) {
            for (item in orderPrm) {
                listProductNo =
                    if (listProductNo != "") {
                        (listProductNo + "," + item.refCode)
                    } else (item.refCode ?: "")
            }
        }
        /**
         * Load the product summary of the order
         */
        presenter.getOrderSummary(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            refNo
        )
    }

    /**
     * Adds the summary rows to orderSumary before loadProduct runs, so they are in place when
     * getProductInbrandSuccess matches quantities.
     */
    override fun getOrderSummarySuccess(data: OrderSummary) {
        Log.d("REMARK", Gson().toJson(data))
        orderSumary.addAll(data.lst_Rpt_OrderSummary_TotalProductForInv)
        loadProduct()
    }

    override fun getProductInbrandSuccess(respone: ProductInbrandResponse) {
        Log.d("QTYLOG", Gson().toJson(respone))
        Log.d(
            "QTYLOG", Gson().toJson(
                ExportMapCreateActivity.orderProducts
            )
        )
        // If no products come back, the chain stops: the dialog closes and the shared product list
        // is left as it was.
        if (respone.data.products().size == 0) {
            Toast.makeText(context, "Sản phẩm trong đơn hàng không chính xác", Toast.LENGTH_SHORT)
                .show()
            progressDialog.dismiss()
            return
        }
        // Each product becomes one InventoryOutCover. A missing ValConvert becomes 1f.
        orderProducts.clear()
        for (product in respone.data.products()) {
            orderProducts.add(
                InventoryOutCover(
                    unitCode = product.UnitCode ?: "",
                    valConvert = product.ValConvert?.toFloat() ?: 1f,
                    productCodeRoot = product.ProductCodeBase ?: "",
                    mp_root_ProductName = product.productName(),
                    mp_root_ProductCodeUser = product.productCodeUser()
                )
            )
        }

        // Sets qty to the available out quantity from the summary. This match is case-sensitive,
        // unlike the two loops below, which uppercase both codes.
        for (product in orderProducts) {
            for (item in orderSumary) {
                if (item.productCode == product.productCodeRoot) {
                    product.qty = item.qtyInvOutAvail
                }
            }
        }

        // qtyInit comes from the ordered quantity on the detail line with the same code, compared
        // case-insensitively.
        for (product in orderProducts) {
            for (item in orderDtl) {
                if (item.productCode!!.uppercase() == product.productCodeRoot?.uppercase()) {
                    product.qtyInit = item.qtyOrd
                }
            }
        }
        // This loop runs after the detail loop, so a promotion line overrides it. For example,
        // detail qtyOrd 10 and a promotion line for the same code with 2 leave qtyInit at 2.
        for (product in orderProducts) {
            for (item in orderPrm) {
                if (item.refCode
                        ?.uppercase() == product.productCodeRoot?.uppercase()
                ) {
                    product.qtyInit = item.qtyOrd()
                }
            }
        }
        // Clears and refills the shared list instead of reassigning it, so any holder of that list
        // sees the new contents.
        ExportMapCreateActivity.orderProducts.clear()
        ExportMapCreateActivity.orderProducts.addAll(orderProducts)
        ExportMapCreateActivity.RefNo = refNo
        ExportMapCreateActivity.RefNoSys = refNoSys
        ExportMapCreateActivity.RefType = refType
        ExportMapCreateActivity.CustomerCode = customerCodeSys
        ExportMapCreateActivity.CustomerName = customerName
        // The remark holds seven fields separated by semicolons, in a fixed order. Missing
        // positions become "". For example, "W1;T1;P1" sets ReceivePlace W1, TransportType T1 and
        // PlateNo P1, and leaves the other four empty.
        if (orderDLs[0].remark() != "") {
            val remark = orderDLs[0].remark().split(";")

            ExportMapCreateActivity.ReceivePlace = remark.getOrElse(0) { "" }
            ExportMapCreateActivity.TransportType = remark.getOrElse(1) { "" }
            ExportMapCreateActivity.PlateNo = remark.getOrElse(2) { "" }
            ExportMapCreateActivity.UserMoveOrder = remark.getOrElse(3) { "" }
            ExportMapCreateActivity.ShiftInCode = remark.getOrElse(4) { "" }
            ExportMapCreateActivity.ProductionLotNo = remark.getOrElse(5) { "" }
            ExportMapCreateActivity.UserKCS = remark.getOrElse(6) { "" }

        } else if (!requireView().findViewById<EditText>(R.id.edPlateNo).isEnabled) {
            ExportMapCreateActivity.ReceivePlace = ""
            ExportMapCreateActivity.TransportType = ""
            ExportMapCreateActivity.PlateNo = ""
            ExportMapCreateActivity.UserMoveOrder = ""
            ExportMapCreateActivity.ShiftInCode = ""
            ExportMapCreateActivity.ProductionLotNo = ""
            ExportMapCreateActivity.UserKCS = ""
        }
        // The last step of the chain. The dialog stays up until getCustomerSuccess.
        getCustomer(orderDLs[0].customerCode ?: "")
    }

    /**
     * Dismisses the dialog that searchOrder opened. fillData then shows the shared values and
     * locks the center fields.
     */
    override fun getCustomerSuccess(data: CustomerData) {
        progressDialog.dismiss()
        Log.d("DATAA", Gson().toJson(data))
        if (data.getCustomers().size > 0) {
            val customer = data.getCustomers()[0]
            requireView().findViewById<TextView>(R.id.tvCustomer).text = customer.customerName()
            requireView().findViewById<TextView>(R.id.tvAddress).text =
                customer.customerAddress()
            requireView().findViewById<TextView>(R.id.tvPhone).text =
                customer.customerPhoneNo()
            ExportMapCreateActivity.CustomerAddress = customer.customerAddress()
            ExportMapCreateActivity.CustomerPhone = customer.customerPhoneNo()
            ExportMapCreateActivity.CustomerCode = customer.customerCodeSys()
            ExportMapCreateActivity.CustomerName = customer.customerName()
            fillData()
        } else {
            // If the customer is not found, the form is neither filled nor locked. The order's
            // products and reference are already in the shared state at this point.
            Toast.makeText(context, "Khách hàng không có trên hệ thống", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * An empty answer keeps the previous options and selection. Otherwise the first inventory
     * becomes the default InvOutCode.
     */
    override fun getInventorySuccess(data: InventoryData) {
        progressDialog.dismiss()
        Log.d("USERCODEINVALID", "getInventory success size: " + data.iventory.size)
        if (data.iventory.isEmpty()) return
        inventories.clear()
        for (item in data.iventory) {
            inventories.add(ChoseModel(item.invName(), item.invCode()))
        }
        requireView().findViewById<TextView>(R.id.tvInvCode).text = inventories[0].name
        ExportMapCreateActivity.InvOutCode = inventories[0].id
    }

    /**
     * The first out type becomes the default, and only then are inventories requested. An empty
     * answer ends the startup chain before the inventory load.
     */
    override fun getInventoryOutTypeSuccess(data: InventoryOutTypeData) {
        Log.d(
            "USERCODEINVALID",
            "showInventoryOutType success size: " + data.getInvOutTypes().size
        )
        if (data.getInvOutTypes().isEmpty()) return
        outTypes.clear()
        for (item in data.getInvOutTypes()) {
            outTypes.add(ChoseModel(item.invTypeName(), item.invType()))
        }
        requireView().findViewById<TextView>(R.id.tvInvOutType).text = outTypes[0].name
        ExportMapCreateActivity.InvOutType = outTypes[0].id
        getInventory("")
    }

    /**
     * Any failed request ends its chain here and shows the error dialog.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog.dismiss()
        showErrorDialog(data)
    }

    /**
     * Show the inventory list to choose from
     */
    private fun showInventory() {
        // Passes the current options under "LIST". Picking one updates both the label and
        // ExportMapCreateActivity.InvOutCode.
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", inventories)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvInvCode).text = choseModel.name
                ExportMapCreateActivity.InvOutCode = choseModel.id
                dialog.dismiss()
            }
        })
    }

    /*********************************************************************************************
     * Calendar
     */
    private fun initCalendar() {
        // Both date labels start at today. Only ProductionDate is written to shared state here, so
        // dateExport stays unset until the user picks an export date.
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        requireView().findViewById<TextView>(R.id.tvExportDate).text =
            TimeUtils.getStringDateYMD(calendar)
        requireView().findViewById<TextView>(R.id.tvDateManuafactor).text =
            TimeUtils.getStringDateYMD(calendar)
        ExportMapCreateActivity.ProductionDate = TimeUtils.getStringDateYMD(calendar)
    }

    /*
    Pick the export date or the production date
     */
    private fun showCalender(isExportDate: Boolean) {
        // The picker always opens at the date saved by initCalendar, because picking a date does
        // not update year, month or day.
        val listener =
            DatePickerDialog.OnDateSetListener { _, valueYear, valueMonth, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // Kotlin's indexed set here calls Calendar.set(year, month, day), so the time of
                // day stays the current one.
                calendar[valueYear, valueMonth] = dayOfMonth
                if (isExportDate) {
                    requireView().findViewById<TextView>(R.id.tvExportDate).text =
                        TimeUtils.getStringDateYMD(calendar)
                    // Reads back the text just formatted, so dateExport and the label hold the
                    // same string.
                    ExportMapCreateActivity.dateExport =
                        requireView().findViewById<TextView>(R.id.tvExportDate)
                            .text.toString().trim()
                } else {
                    requireView().findViewById<TextView>(R.id.tvDateManuafactor).text =
                        TimeUtils.getStringDateYMD(calendar)
                    ExportMapCreateActivity.ProductionDate = TimeUtils.getStringDateYMD(calendar)
                }
            }
        val datePickerDialog = DatePickerDialog(
            requireContext(), listener, year, month, day
        )
        datePickerDialog.show()
    }

    /**
     * Only afterTextChanged does work. It reads the EditText through the view rather than from s,
     * so the stored value is the whole trimmed field.
     */
    private fun edPlateNoListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ExportMapCreateActivity.PlateNo =
                    requireView().findViewById<EditText>(R.id.edPlateNo)
                        .text.toString().trim()
            }
        }
    }

    private fun edShiftListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ExportMapCreateActivity.ShiftInCode =
                    requireView().findViewById<EditText>(R.id.edShift)
                        .text.toString().trim()
            }
        }
    }

    private fun edLotListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ExportMapCreateActivity.ProductionLotNo =
                    requireView().findViewById<EditText>(R.id.edLot)
                        .text.toString().trim()
            }
        }
    }

    private fun edKCSListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ExportMapCreateActivity.UserKCS =
                    requireView().findViewById<EditText>(R.id.edKCS)
                        .text.toString().trim()
            }
        }
    }

    private fun edDeliveryLocationListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ExportMapCreateActivity.ReceivePlace =
                    requireView().findViewById<EditText>(R.id.edDeliveryLocation)
                        .text.toString().trim()
            }
        }
    }

    private fun edTransportationListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ExportMapCreateActivity.TransportType =
                    requireView().findViewById<EditText>(R.id.edTransportation)
                        .text.toString().trim()
            }
        }
    }

    private fun edDispatcherListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ExportMapCreateActivity.UserMoveOrder =
                    requireView().findViewById<EditText>(R.id.edDispatcher)
                        .text.toString().trim()
            }
        }
    }

    /**
     * Show the products of the order
     */
    private fun orderDetailClick() {
        // Passes the shared product list under "PRODUCT". OK simply closes the dialog.
        val bundle = Bundle()
        bundle.putParcelableArrayList("PRODUCT", ExportMapCreateActivity.orderProducts)
        val dialog = ProductInOrderDialog()
        dialog.arguments = bundle
        dialog.setListener(object : ProductInOrderDialog.ProductInOrderListener {
            override fun okClick() {
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, "")
    }

    /**
     * Choose the inventory out type
     */
    private fun outTypeClick() {
        // Passes outTypes under "TYPE_CHOSE". Choosing one updates the label and InvOutType, and
        // cancel changes nothing.
        val bundle = Bundle()
        bundle.putParcelableArrayList("TYPE_CHOSE", outTypes)
        val dialog = ChoseTypeInvOutDialog()
        dialog.arguments = bundle
        dialog.setListener(object : ChoseTypeInvOutDialog.InventoryDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvInvOutType).text = choseModel.name
                ExportMapCreateActivity.InvOutType = choseModel.id
                dialog.dismiss()
            }

            override fun cancleClick() {
                dialog.dismiss()
            }

        })
        dialog.show(childFragmentManager, "")
    }

    /**
     * Clears the form and unlocks the fields after saving
     */
    fun saveSuccess() {
        // Clearing the EditTexts fires their watchers, which also empties the matching shared
        // fields. Clearing the TextViews does not touch any shared field.
        requireView().findViewById<TextView>(R.id.tvCustomer).text = ""
        requireView().findViewById<TextView>(R.id.tvAddress).text = ""
        requireView().findViewById<TextView>(R.id.tvPhone).text = ""
        requireView().findViewById<TextView>(R.id.tvInvOutType).text = ""
        requireView().findViewById<EditText>(R.id.edPlateNo).setText("")
        requireView().findViewById<EditText>(R.id.edShift).setText("")
        requireView().findViewById<EditText>(R.id.edLot).setText("")
        requireView().findViewById<EditText>(R.id.edKCS).setText("")
        requireView().findViewById<EditText>(R.id.edDeliveryLocation).setText("")
        requireView().findViewById<EditText>(R.id.edDispatcher).setText("")
        requireView().findViewById<EditText>(R.id.edTransportation).setText("")
        // Re-enabling matters to getProductInbrandSuccess: with the plate field enabled, a scan
        // without a remark keeps whatever the user types next.
        requireView().findViewById<EditText>(R.id.edDeliveryLocation).isEnabled = true
        requireView().findViewById<EditText>(R.id.edTransportation).isEnabled = true
        requireView().findViewById<EditText>(R.id.edPlateNo).isEnabled = true
        requireView().findViewById<EditText>(R.id.edDispatcher).isEnabled = true
        requireView().findViewById<EditText>(R.id.edShift).isEnabled = true
        requireView().findViewById<EditText>(R.id.edLot).isEnabled = true
        requireView().findViewById<EditText>(R.id.edKCS).isEnabled = true

    }

    /**
     * Fill the form from the scanned order and lock the fields
     */
    private fun fillData() {
        requireView().findViewById<TextView>(R.id.tvCustomer).text =
            ExportMapCreateActivity.CustomerName
        requireView().findViewById<TextView>(R.id.tvAddress).text =
            ExportMapCreateActivity.CustomerAddress
        requireView().findViewById<TextView>(R.id.tvPhone).text =
            ExportMapCreateActivity.CustomerPhone
        requireView().findViewById<TextView>(R.id.tvOrderNo).text =
            ExportMapCreateActivity.RefNo
        // These setText calls fire the watchers, which write the same values back to the shared
        // fields.
        requireView().findViewById<EditText>(R.id.edDeliveryLocation).setText(
            ExportMapCreateActivity.ReceivePlace
        )
        requireView().findViewById<EditText>(R.id.edTransportation).setText(
            ExportMapCreateActivity.TransportType
        )
        requireView().findViewById<EditText>(R.id.edPlateNo).setText(
            ExportMapCreateActivity.PlateNo
        )
        requireView().findViewById<EditText>(R.id.edDispatcher).setText(
            ExportMapCreateActivity.UserMoveOrder
        )
        requireView().findViewById<EditText>(R.id.edShift).setText(
            ExportMapCreateActivity.ShiftInCode
        )
        requireView().findViewById<EditText>(R.id.edLot).setText(
            ExportMapCreateActivity.ProductionLotNo
        )
        requireView().findViewById<EditText>(R.id.edKCS).setText(
            ExportMapCreateActivity.UserKCS
        )

        // Disabling these fields also marks the form as filled from an order, which
        // getProductInbrandSuccess checks through edPlateNo.
        requireView().findViewById<EditText>(R.id.edDeliveryLocation).isEnabled =
            false
        requireView().findViewById<EditText>(R.id.edTransportation).isEnabled =
            false
        requireView().findViewById<EditText>(R.id.edPlateNo).isEnabled =
            false
        requireView().findViewById<EditText>(R.id.edDispatcher).isEnabled =
            false
        requireView().findViewById<EditText>(R.id.edShift).isEnabled =
            false
        requireView().findViewById<EditText>(R.id.edLot).isEnabled =
            false
        requireView().findViewById<EditText>(R.id.edKCS).isEnabled =
            false

    }

    /**
     * EVENT
     */
    private fun searchOrder(ref: String) {
        // The dialog shown here stays up through the whole chain until getCustomerSuccess,
        // showError or an empty result dismisses it.
        progressDialog.show()
        orderDLs.clear()
        // The order lists are cleared before each search because getOrderDLSuccess appends to
        // them. listProductNo is reset here as well so each scan requests only its own products.
        orderDtl.clear()
        orderPrm.clear()
        listProductNo = ""
        // Stored now and copied to ExportMapCreateActivity.RefType only after the products load.
        refType = InvRefType.ORDERDL.value
        loadOrderSO(ref)
    }

    /**
     * Handles scanner broadcasts whose action matches the resource string. The decoded text is
     * read under the resource key and searched only while ExportMapCreateActivity.checkScan is 0.
     */
    private val myBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // With a null action, Kotlin's nullable String.equals returns false, so the broadcast
            // is ignored.
            if (intent?.action.equals(
                    resources.getString(R.string.activity_intent_filter_action),
                    ignoreCase = false
                )
            ) {
                if (ExportMapCreateActivity.checkScan == 0) {
                    var decodedInfo = intent?.getStringExtra(
                        resources.getString(R.string.datawedge_intent_key_data)
                    ) ?: ""
                    // The text is trimmed before the search, so a trailing newline or space from
                    // the scanner is not sent as part of the reference.
                    decodedInfo = decodedInfo.trim()
                    keyWord = decodedInfo
                    searchOrder(decodedInfo)
                }
            }
        }
    }

    companion object {
        /**
         * Request codes for startActivityForResult. onActivityResult tests only SCAN_CODE and
         * sends every other code to the customer branch.
         */
        const val SCAN_CODE = 1
        const val SEARCH_CUSTOMER = 2
        var temMap = ArrayList<TemData>()
    }

}
