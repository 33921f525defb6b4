/*
 * Screen for creating a new payment against an order, or for viewing and acting on an existing
 * one. The screen works through presenter requests whose results come back through the
 * LQDmsViewPresenter callbacks. A payment that arrives with a system number loads its detail, then
 * its vouchers and order, then the customer. A new payment first fetches a number, then vouchers
 * and the customer. Both chains end in getCustomerDetailSuccess, which fills the views. The
 * callbacks share mutable state in payment, order, orderVouchers, totalVoucher and paymentSave.
 * getPayment copies that state into paymentSave before each save, approve, cancel or delete
 * request is sent as JSON.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentData
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsOrderSave
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPaymentGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.IssueVoucherDtlData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SavePayment
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.BottomActionPaymentDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.CustomerInfoDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import com.ellalor.ecore.utils.PriceUtils

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * Attaches itself to the injected presenter in onCreate and disposes it in onDestroy. Every
 * request result comes back through the overridden callbacks below.
 */
class LQDmsPaymentCreateActivity : BaseActivity(), LQDmsViewPresenter {
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: AlertDialog? = null

    /**
     * Read only by savePaymentSuccess to pick its toast. savePayment sets both flags to true, and
     * deletePayment clears isSave so the delete message is shown.
     */
    private var isSave: Boolean = false
    private var isCreate: Boolean = false

    /**
     * Sum of orderVouchers values. It is recomputed in getIssueVoucherDtlSuccess and when the
     * voucher dialog is confirmed.
     */
    private var totalVoucher: Double = 0.0
    private var order: LQDmsOrdOrderSR = LQDmsOrdOrderSR()
    /**
     * vouchers holds the voucher IDs from the intent or from a loaded payment and is used only to
     * build the getVoucher query. orderVouchers holds the priced vouchers that are sent in the
     * request body and passed to the dialogs.
     */
    private var vouchers: ArrayList<OrdOrderSrVoucher> = arrayListOf()
    private var orderVouchers: ArrayList<OrdOrderSrVoucher> = arrayListOf()

    private var payment: Payment = Payment()

    private var customer: LQDmsCustomer = LQDmsCustomer()

    /**
     * A single request wrapper reused by every payment action. getPayment refills it each time.
     */
    private var paymentSave: SavePayment = SavePayment()

    /**
     * Request codes that onActivityResult uses to tell the order picker apart from the payment
     * screen.
     */
    companion object {
        const val CHOSE_ORDER = 1
        const val PAYMENT = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_create_payment)
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading .....")

        // Missing extras fall back to empty objects, so later code never deals with a null
        // payment, order or voucher list.
        payment = intent.getParcelableExtra<Payment>("PAYMENT") ?: Payment()
        order = intent.getParcelableExtra<LQDmsOrdOrderSR>("ORDER") ?: LQDmsOrdOrderSR()
        vouchers = intent.getParcelableArrayListExtra<OrdOrderSrVoucher>("VOUCHER") ?: ArrayList()

        // A payment number that is not empty means an existing payment, so the detail title and
        // the llDetail block are shown and choosing a different order is hidden.
        if (payment.pmtOrdNoSys != "") {
            getDetailPayment()
            findViewById<TextView>(R.id.tvTitle).text = "Chi tiết thanh toán"
            findViewById<LinearLayout>(R.id.llDetail).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnChoseOrder).visibility = View.GONE
        } else {
            getPaymentNo()
            findViewById<TextView>(R.id.tvTitle).text = "Tạo thanh toán"
            findViewById<LinearLayout>(R.id.llDetail).visibility = View.GONE
            findViewById<Button>(R.id.btnChoseOrder).visibility = View.VISIBLE
        }

        setEvent()
    }

    /**
     * Only RESULT_OK is handled. Any cancelled child screen leaves the current state untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // After an order is picked, its fields are copied into payment and the amount is
            // prefilled with totalValRemain. getCustomer then ends in fillData, which rewrites
            // these same views from the new order.
            if (requestCode == CHOSE_ORDER) {
                order = data?.getParcelableExtra<LQDmsOrdOrderSR>("ORDER") ?: LQDmsOrdOrderSR()
                findViewById<TextView>(R.id.tvOrderNo).text = order.orderNo
                findViewById<TextView>(R.id.tvOrderTotalVal).text = PriceUtils.formatDecimal(order.totalValOrderApprAfterDiffer ?: 0.0)
                findViewById<TextView>(R.id.tvOrderValRemain).text = PriceUtils.formatDecimal(0.0)
                findViewById<EditText>(R.id.edValPayment).setText(PriceUtils.formatDecimal(order.totalValRemain ?: 0.0))
                payment.orderNoSys = order.orderSRNoSys
                payment.orgID = getOrgID()
                payment.networkID = getNetworkID()
                payment.customerCodeSysUser = order.customerCodeSys
                payment.customerCodeUser = order.customerCode
                payment.customerNameUser = order.customerName
                payment.orderSysType = "ORDERSR"
                payment.currencyCode = order.currencyCode
                payment.pmtMethodType = "CK"
                getCustomer()
            }

            // The payment screen finished successfully, so the OK result is passed back up and
            // this screen closes as well.
            if (requestCode == PAYMENT) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy so no callback reaches a destroyed
        // activity.
        presenter.dispose()
        super.onDestroy()
    }

    //region EVENT
    private fun setEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvPayment).setOnClickListener { paymentClick() }
        findViewById<Button>(R.id.btnChoseOrder).setOnClickListener { choseOrderClick() }
        findViewById<EditText>(R.id.edValPayment).addTextChangedListener(valPaymentChange())
        findViewById<LinearLayout>(R.id.llCustomerDetail).setOnClickListener { customerClick() }
        findViewById<LinearLayout>(R.id.llVoucher).setOnClickListener { voucherClick() }
        findViewById<ImageView>(R.id.ivMore).setOnClickListener { moreClick() }
        findViewById<EditText>(R.id.edRemark).addTextChangedListener(edRemarkListener())
    }
    //endregion

    //region GET DATA API
    @SuppressLint("CheckResult")
    private fun getDetailPayment() {
        progressDialog?.show()
        val body = LQDmsPaymentGetBody(getUserCode(),
            payment.pmtOrdNoSys ?: "", "", null, "", "", "", null , null, "",
            "", "", 0, 1, "*", "*")
        Log.d("PEICE", Gson().toJson(body))
        presenter.getPaymentOrderGet(getToken(), getNetworkID(), getOrgID(), body)
    }

    @SuppressLint("CheckResult")
    private fun getVoucher() {
        var listVoucher = ""
        vouchers.forEach {
            listVoucher += "${it.voucherID},"
        }
        presenter.getIssueVoucherDtl(getToken(), getNetworkID(), getOrgID(), getUserCode(),
            "", listVoucher, 0 , 100)
    }

    @SuppressLint("CheckResult")
    private fun getCustomer() {
        presenter.getCustomerDetail(getToken(), getNetworkID(), getOrgID(), getUserCode(), order.customerCodeSys ?: "")
    }

    @SuppressLint("CheckResult")
    private fun getOrder() {
        presenter.getLQDmsOrder(getToken(), getNetworkID(), getOrgID(), getUserCode(), "", payment.orderNoSys ?: "")
    }

    @SuppressLint("CheckResult")
    private fun getPaymentNo() {
        progressDialog?.show()
        presenter.getSeqCommon(getToken(), getNetworkID(), getOrgID(), getUserCode(), "PMTORDNOSYS")
    }

    @SuppressLint("CheckResult")
    private fun savePayment() {
        isSave = true
        isCreate = true
        payment.pmtPayGateOSCode = "KHAC"
        // Removes thousands separators before parsing, so "1,500,000" becomes 1500000.0. An empty
        // field counts as 0.0.
        val valPayment: Double = findViewById<EditText>(R.id.edValPayment).text.toString().replace(",", "").let { if (it != "") it.toDouble() else 0.0 }
        payment.pmtVal = valPayment
        // Must run after pmtVal is set so that the serialized wrapper carries the typed amount.
        getPayment()
        val body = Gson().toJson(paymentSave)
        Log.d("PAYMENTLOG", body)
        presenter.savePaymentOrder(getToken(), getNetworkID(), getOrgID(), body)
    }

    @SuppressLint("CheckResult")
    private fun approvePayment() {
        getPayment()
        val body = Gson().toJson(paymentSave)
        Log.d("PAYMENTAPPLOG", body)
        presenter.approvePaymentOrder(getToken(), getNetworkID(), getOrgID(), body)
    }

    @SuppressLint("CheckResult")
    private fun approveOrder() {
        val param = LQDmsOrderSave()
        order.userCodeCreate = getUserCode()
        param.WAUserCode = getUserCode()
        param.Ord_OrderSR = order
        val body = Gson().toJson(param)
        Log.d("SAVELOG", body)
        progressDialog?.show()
        presenter.approveOrderLQDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), body)
    }

    @SuppressLint("CheckResult")
    private fun cancelPayment() {
        progressDialog?.show()
        getPayment()
        val body = Gson().toJson(paymentSave)
        Log.d("PAYMENTLOG", body)
        presenter.cancelPaymentOrder(getToken(), getNetworkID(), getOrgID(), body)
    }

    @SuppressLint("CheckResult")
    private fun deletePayment() {
        progressDialog?.show()
        isSave = false
        getPayment()
        paymentSave.flagIsDelete = "1"
        val body = Gson().toJson(paymentSave)
        Log.d("PAYMENTLOG", body)
        presenter.savePaymentOrder(getToken(), getNetworkID(), getOrgID(), body)
    }
    //endregion

    //region CALL BACK API
    override fun getSeqCommonSuccess(data: SeqCommonData) {
        payment.pmtOrdNoSys = data.infor[0].remark
        findViewById<TextView>(R.id.tvPaymentNo).text = data.infor[0].remark
        payment.orderNoSys = order.orderSRNoSys
        payment.orgID = getOrgID()
        payment.networkID = getNetworkID()
        payment.customerCodeSysUser = order.customerCodeSys
        payment.customerCodeUser = order.customerCode
        payment.customerNameUser = order.customerName
        payment.orderSysType = "ORDERSR"
        payment.currencyCode = order.currencyCode
        payment.pmtPayGateOSCode = "KHAC"
        payment.pmtMethodType = "CK"
        if (vouchers.size > 0) getVoucher()
        getCustomer()
    }

    /**
     * Only the first returned payment is used. When the list is empty, no further request is made.
     */
    override fun getPaymentSuccess(data: PaymentData) {
        if (data.payment.size > 0) {
            payment = data.payment[0]
            orderVouchers.clear()
            orderVouchers.addAll(data.paymentVoucher)

            // The payment action stays visible only for PENDING payments.
            if (payment.pmtStatus == "PENDING") {
                findViewById<TextView>(R.id.tvPayment).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvPayment).visibility = View.GONE
            }

            // The amount can be edited unless the status is PAID, PROCESS, FAILED or CANCELED,
            // which is the same guard voucherClick uses.
            findViewById<EditText>(R.id.edValPayment).isFocusable =
                payment.pmtStatus != "PAID" &&
                        payment.pmtStatus != "PROCESS" &&
                        payment.pmtStatus != "FAILED" &&
                        payment.pmtStatus != "CANCELED"

            // Replaces the intent vouchers with the ones stored on the payment. Voucher details
            // and the order are then requested one after the other without waiting.
            vouchers.clear()
            vouchers.addAll(orderVouchers)
            if (vouchers.size > 0) getVoucher()
            getOrder()
        }
    }

    /**
     * Turns each issued voucher into an order voucher with a concrete value. A non-zero rate is a
     * percentage of totalValReceivables, capped at UPDcMaxFavorType. For example, rate 10 on
     * 2,000,000 gives 200,000, which a cap of 150,000 lowers to 150,000. A zero rate keeps
     * UPDc_FavorType as it is.
     */
    override fun getIssueVoucherDtlSuccess(data: IssueVoucherDtlData) {
        orderVouchers.clear()
        if (data.issueVoucher.size > 0) {
            data.issueVoucher.forEach {
                if (it.UPRateDcFavorType != 0f) {
                    val receivables = order.totalValReceivables ?: 0.0
                    val disc = it.UPRateDcFavorType * receivables / 100
                    if (disc > it.UPDcMaxFavorType) {
                        it.UPDc_FavorType = it.UPDcMaxFavorType
                    } else {
                        it.UPDc_FavorType = disc
                    }
                }
                val voucher = OrdOrderSrVoucher(
                    voucherID = it.voucherID,
                    valueVoucher = it.UPDc_FavorType
                )
                orderVouchers.add(voucher)
            }

            totalVoucher = 0.0
            orderVouchers.forEach {
                totalVoucher += it.valueVoucher!!
            }

            findViewById<TextView>(R.id.tvVoucher).text = PriceUtils.formatDecimal(totalVoucher)
            // Shows the saved payment amount as it is. The voucher total is only displayed in
            // tvVoucher here.
            findViewById<EditText>(R.id.edValPayment).setText(PriceUtils.formatDecimal(payment.getpmtVal()))
        }
    }

    override fun getOrderSuccess(data: LQDmsOrderData) {
        // An empty result keeps the current order, and the chain still goes on to the customer.
        if (data.order.size > 0) {
            order = data.order[0]
        }
        getCustomer()
    }

    override fun getCustomerDetailSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        if (data.customers.size > 0) {
            customer = data.customers[0]
            // The elvis operator binds tighter than ==, so a null or empty MST shows the name
            // alone. Otherwise it appears as name(MST).
            if (customer.MST ?: "" == "") {
                findViewById<TextView>(R.id.tvCustomerName).text = customer.customerName.toString()
            } else {
                findViewById<TextView>(R.id.tvCustomerName).text = "${customer.customerName}(${customer.MST})"
            }
        }
        // Runs even when no customer came back, so the payment and order fields are filled either
        // way.
        fillData()
    }

    /**
     * Second step of saveClick on a pending order: the order is now approved, so the payment is
     * saved.
     */
    override fun approveOrderSuccess() {
        savePayment()
    }

    override fun cancelPaymentOrderSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Hủy thanh toán thành công", Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun approvePaymentSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Duyệt thanh toán thành công", Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
    override fun apprPmtOrderSuccess() {
        // Unlike the other success callbacks, this one sets no result. It leaves through
        // onBackPressed followed by finish.
        progressDialog?.dismiss()
        Toast.makeText(this, "Xác nhận thanh toán đơn hàng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    /**
     * Every save, update or delete success closes the screen with RESULT_OK so the caller can
     * refresh.
     */
    override fun savePaymentSuccess() {
        progressDialog?.dismiss()
        if (!isSave) {
            Toast.makeText(this, "Xóa thanh toán thành công", Toast.LENGTH_SHORT).show()
        } else {
            if (isCreate) Toast.makeText(this, "Tạo thanh toán thành công", Toast.LENGTH_SHORT).show()
            else Toast.makeText(this, "Cập nhật thanh toán thành công", Toast.LENGTH_SHORT).show()
        }
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun showError(message: String, error: ErrorData?) {
        // Any failed request lands here. The progress dialog is dismissed and the screen stays
        // open for another attempt.
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }
    //endregion

    //region CLICK
    private fun paymentClick() {
        val valPayment: Double = findViewById<EditText>(R.id.edValPayment).text.toString().replace(",", "").let { if (it != "") it.toDouble() else 0.0 }
        // A payment without an order number shows a warning instead of opening the payment screen.
        if (payment.orderNoSys == "") {
            warningNoPaymentOrders()
        } else {
            // The typed amount is stored on payment before it is passed as an extra. A PAYMENT
            // result later closes this screen.
            payment.pmtVal = valPayment
            val intent = Intent(this, LQDmsPaymentActivity::class.java)
            intent.putExtra("ORDER", order)
            intent.putParcelableArrayListExtra("VOUCHER", orderVouchers)
            intent.putExtra("PAYMENT", payment)
            startActivityForResult(intent, PAYMENT)
        }
    }

    private fun choseOrderClick() {
        val intent = Intent(this, ChoseLQDmsOrderActivity::class.java)
        startActivityForResult(intent, CHOSE_ORDER)
    }

    /**
     * Reformats the amount once typing has paused.
     */
    private fun valPaymentChange(): TextWatcher {
        return object : TextWatcher {
            var timer: Timer = Timer()
            val DELAY: Long = 1500
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val edVal = findViewById<EditText>(R.id.edValPayment).text.toString().trim()
                // Strips both dots and commas before parsing, so "1,500" becomes 1500.
                val originVal = edVal.replace(".", "").replace(",", "")

                if (edVal != "") {
                    // Reformat the amount only after typing has paused for DELAY ms
                    timer.cancel()
                    // A Timer cannot be reused after cancel, so each edit creates a fresh one.
                    timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on a background thread, so the view update is posted
                            // to the UI thread. The cursor is then moved to the end of the new
                            // text.
                            runOnUiThread {
                                findViewById<EditText>(R.id.edValPayment).setText(PriceUtils.formatDecimal(originVal.toDouble()))
                                findViewById<EditText>(R.id.edValPayment).setSelection(findViewById<EditText>(R.id.edValPayment).text.length)
                            }

                        }
                    }, DELAY)
                }
            }
        }
    }

    private fun edRemarkListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps payment.remark in step with the field, so getPayment sends the latest
                // text. The setText call in fillData also passes through here.
                payment.remark = findViewById<EditText>(R.id.edRemark).text.toString().trim()
            }
        }
    }

    private fun customerClick() {
        val bundle = Bundle()
        // Shows whatever customer has loaded so far. Before that, it is an empty LQDmsCustomer.
        bundle.putParcelable("CUSTOMER", customer)
        val dialog = CustomerInfoDialog().apply {
            arguments = bundle
        }
        dialog.setListener(object : CustomerInfoDialog.InfoInbrandDialogListener {
            override fun okClick() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun voucherClick() {
        Log.d("STATUSLOG", "log: ${payment.pmtStatus}")
        // Vouchers can be changed only while the status is none of the four final ones. Otherwise
        // the click does nothing.
        if (payment.pmtStatus != "PAID" &&
            payment.pmtStatus != "PROCESS" &&
            payment.pmtStatus != "FAILED" &&
            payment.pmtStatus != "CANCELED"
        ) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("VOUCHER", orderVouchers)
            // The dialog gets the current vouchers and the order receivables as the base for
            // percentage vouchers.
            bundle.putDouble("TOTALPRICE", order.totalValReceivables ?: 0.0)
            val dialog = AddVoucherDialog().apply {
                arguments = bundle
            }

            dialog.setListener(object : AddVoucherDialog.VoucherListener {
                override fun okClick(vouchers: ArrayList<OrdOrderSrVoucher>) {
                    val chosenVouchers: ArrayList<OrdOrderSrVoucher> = arrayListOf()
                    chosenVouchers.addAll(vouchers)
                    orderVouchers.clear()
                    orderVouchers.addAll(chosenVouchers)
                    // Recomputes the total from the chosen list, counting a null value as 0, and
                    // stamps each voucher with the order number.
                    totalVoucher = 0.0
                    orderVouchers.forEach {
                        totalVoucher += it.valueVoucher ?: 0.0
                        it.orderSRNoSys = order.orderSRNoSys
                    }
                    findViewById<TextView>(R.id.tvVoucher).text = PriceUtils.formatDecimal(totalVoucher)
                    // An existing payment subtracts the vouchers from its current amount, while a
                    // new one subtracts them from the order's remaining value. For example,
                    // 1,000,000 remaining with 150,000 in vouchers gives 850,000.
                    val valEdit = if (payment.pmtStatus != "") {
                        payment.getpmtVal() - totalVoucher
                    } else {
                        order.getTotalValRemain_2() - totalVoucher
                    }
                    findViewById<EditText>(R.id.edValPayment).setText(PriceUtils.formatDecimal(valEdit))
                    payment.pmtVal = valEdit
                    dialog.dismiss()
                }

                override fun cancelClick() {
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, "")
        }
    }

    private fun moreClick() {
        val bundle = Bundle()
        // The dialog receives the current status, or an empty string when it has none.
        bundle.putString("STATUS", payment.pmtStatus ?: "")
        val dialog = BottomActionPaymentDialog().apply {
            arguments = bundle
        }

        dialog.setListener(object : BottomActionPaymentDialog.CouponActionDialogListener {
            override fun saveClick() {
                // Without an order, a warning is shown. A PENDING order goes through approveOrder
                // first, and any other order is saved directly.
                if (payment.orderNoSys == "") {
                    warningNoPaymentOrders()
                } else {
                    if (order.orderStatus == "PENDING") {
                        approveOrder()
                    } else {
                        progressDialog?.show()
                        savePayment()
                    }
                }
            }

            override fun updateClick() {
                progressDialog?.show()
                isCreate = false
                savePayment()
            }

            override fun approveClick() {
                progressDialog?.show()
                approvePayment()
            }

            override fun deleteClick() {
                // deletePayment and cancelPayment show the progress dialog themselves, which is
                // why these two handlers do not.
                deletePayment()
            }

            override fun cancelClick() {
                cancelPayment()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun warningNoPaymentOrders() {
        // A simple warning whose OK button only closes it.
        val builder = AlertDialog.Builder(this)
            .setTitle("Cảnh báo!")
            .setMessage("Chưa có đơn hàng thanh toán")
        builder.setNegativeButton("OK", DialogInterface.OnClickListener { dialog, which ->

        })
        builder.show()
    }
    //endregion

    //region Supporter
    private fun getPayment() {
        // Builds the request from the current payment and orderVouchers. The list is updated
        // through safe calls, so a null list on paymentSave stays null.
        paymentSave.pmt_PaymentOrder = payment
        paymentSave.lst_Pmt_PaymentOrderVoucher?.clear()
        paymentSave.lst_Pmt_PaymentOrderVoucher?.addAll(orderVouchers)
        paymentSave.WAUserCode = getUserCode()
    }

    private fun fillData() {
        findViewById<TextView>(R.id.tvPaymentNo).text = payment.pmtOrdNoSys
        findViewById<TextView>(R.id.tvOrderNo).text = payment.orderNoSys
        findViewById<TextView>(R.id.tvOrderTotalVal).text = PriceUtils.formatDecimal(order.totalValOrderApprAfterDiffer ?: 0.0)
        findViewById<TextView>(R.id.tvStatus).text =payment.pmtStatus
        findViewById<TextView>(R.id.tvPaygate).text = payment.pmtPayGateOSCode
        // The creator shows createBy when createByCustomerCodeSys is "ALL", and the creator's
        // customer name otherwise.
        if (payment.createByCustomerCodeSys == "ALL") {
            findViewById<TextView>(R.id.tvCreater).text = payment.createBy
        } else {
            findViewById<TextView>(R.id.tvCreater).text = payment.createByCustomerName
        }

        findViewById<TextView>(R.id.tvCreateTime).text = payment.createDTimeUTC

        findViewById<TextView>(R.id.tvPayer).text = payment.apprByCustomerName
        findViewById<TextView>(R.id.tvPayTime).text = payment.apprDTimeUTC

        findViewById<EditText>(R.id.edRemark).setText(payment.remark)

        // An empty status means the payment is not saved yet, so the amount defaults to the
        // order's remaining value from getTotalValRemain_2.
        if (payment.pmtStatus == "") {
            findViewById<EditText>(R.id.edValPayment).setText(PriceUtils.formatDecimal(order.getTotalValRemain_2()))
            val valPayed = order.totalValPmt ?: 0.0
            val orderValRemain = order.getTotalValRemain_2()
            findViewById<TextView>(R.id.tvValPayed).text = PriceUtils.formatDecimal(valPayed)
            findViewById<TextView>(R.id.tvOrderValRemain).text = PriceUtils.formatDecimal(orderValRemain)
        } else {
            findViewById<EditText>(R.id.edValPayment).setText(PriceUtils.formatDecimal(payment.getpmtVal()))
            val valPayed = order.totalValPmt ?: 0.0
            // For a saved payment, the remaining value is the approved total minus what has been
            // paid, so 5,000,000 − 2,000,000 shows 3,000,000.
            val orderValRemain = (order.totalValOrderApprAfterDiffer ?: 0.0) - (order.totalValPmt ?: 0.0)
            findViewById<TextView>(R.id.tvValPayed).text = PriceUtils.formatDecimal(valPayed)
            findViewById<TextView>(R.id.tvOrderValRemain).text = PriceUtils.formatDecimal(orderValRemain)
        }
    }
    //endregion
}
