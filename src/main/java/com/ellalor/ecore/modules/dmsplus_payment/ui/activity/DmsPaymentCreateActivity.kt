/*
 * Drives a screen that creates a payment for one dealer (DL), sell-out (SO) or retail (SR) order,
 * or shows and updates an existing payment. onCreate reads the orders and the payment number from
 * the intent, then checkOrder takes one of two paths. On the new path it fetches a fresh payment
 * number and fills the screen from the order it was given. On the detail path it loads the
 * payment, then the order matched by the ODL/OSO/OSR marker in its order number, then its voucher
 * details. Each request returns through one of the view interface callbacks below, which share one
 * progress dialog and the fields orderNo, orderType, paymentGet, paymentOrderVoucher, totalPmt and
 * totalVoucher. Saving goes through the bottom action dialog: a PENDING SO or SR order is approved
 * first, and the approval callback then calls save().
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.enums.OrderNoType
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ApproveOrder
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ApproveOrderSR
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DealerOrderViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderRetailViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderSellOutViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.body.PaymentGetBody
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.DmsPaymentOrder
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.VoucherDtlData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.VoucherPayment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter
import com.ellalor.ecore.modules.dmsplus_payment.mvp.view.PaymentViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.BottomActionDMSPaymentDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.activity_dms_payment_create.*

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * Acts as the view for five presenters at once, so every callback below arrives here from a
 * presenter attached in onCreate.
 */
class DmsPaymentCreateActivity : BaseActivity(),
                                 DmsViewPresenter,
                                 PaymentViewPresenter,
                                 DealerOrderViewPresenter,
                                 OrderSellOutViewPresenter,
                                 OrderRetailViewPresenter {

    /**
     * Intent extra keys, read in onCreate and passed on again to PaymentChoseOrderActivity
     * (PAYMENT_NO) and DmsPaymentGateActivity (the three order keys).
     */
    companion object {
        const val IS_DETAIL = "IS_DETAIL"
        const val PAYMENT_NO = "PAYMENT_NO"
        const val ORDER_DEALER = "ORDER_DEALER"
        const val ORDER_SO = "ORDER_SO"
        const val ORDER_SR = "ORDER_SR"
    }

    /**
     * The presenters are injected by getComponent().injection(this) in onCreate, which must run
     * before any attachView call.
     */
    @Inject
    lateinit var dmsPresenter: DmsPresenter

    @Inject
    lateinit var paymentPresenter: PaymentPresenter

    @Inject
    lateinit var orderDLPresenter: DealerOrderPresenter

    @Inject
    lateinit var orderSOPresenter: OrderSellOutPresenter

    @Inject
    lateinit var orderSRPresenter: OrderRetaiPresenter

    /**
     * True means an existing payment is loaded, and any orders passed in the intent are not filled
     * into the screen.
     */
    private var isDetail: Boolean = false
    /**
     * A null or empty value means a new payment; getSeqCommonDms then fills in the number the
     * server generates.
     */
    private var paymentNo: String? = null
    /**
     * Set only by the fillData methods. save and paymentClick read it only after checking orderNo,
     * which those same methods set, so a non-blank orderNo means this field is initialised.
     */
    private lateinit var orderType: String
    private var progressDialog: Dialog? = null
    /**
     * Holds the amount watcher's latest timer so that onDestroy can cancel a pending reformat.
     */
    private var paymentTimer: Timer? = null

    /**
     * Payment value plus voucher total. showPayment sets it to getpmtVal(), getVoucherDtls adds
     * totalVoucher, and voucherClick reads it without changing it.
     */
    private var totalPmt: Double = 0.0
    private var totalVoucher: Double = 0.0

    /**
     * More than one of these three can be non-null. The let blocks in getVoucherDtls and
     * voucherClick then run in DL, SO, SR order, so SR's values overwrite SO's, and SO's overwrite
     * DL's.
     */
    private var orderDL: OrdOrderDL? = null
    private var orderSO: OrdOrderSO? = null
    private var orderSR: OrdOrderSR? = null
    /**
     * Empty until a fillData method runs; save and paymentClick refuse to go on while it is blank.
     */
    private var orderNo: String = ""
    /**
     * An empty Payment for a new payment, replaced by showPayment; the remark watcher and the
     * voucher recalculation write into it.
     */
    private var paymentGet: Payment = Payment()
    /**
     * Last order built by save or paymentClick.
     */
    private var paymentOrder: DmsPaymentOrder? = null
    /**
     * Voucher IDs only, rebuilt from paymentOrderVoucher. They form the ID list for the voucher
     * detail request and the voucher body that save sends.
     */
    private var vouchers: ArrayList<VoucherPayment> = arrayListOf()
    /**
     * Voucher lines with their values. The voucher dialog receives and returns these, and they are
     * sent on delete and to the payment gate.
     */
    private var paymentOrderVoucher: ArrayList<OrdOrderSrVoucher> = arrayListOf()

    /**
     * Order matters here: injection before attachView, and the progress dialog before checkOrder,
     * because the requests that checkOrder starts call show() on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dms_payment_create)
        getComponent().injection(this)
        dmsPresenter.attachView(this)
        paymentPresenter.attachView(this)
        orderDLPresenter.attachView(this)
        orderSOPresenter.attachView(this)
        orderSRPresenter.attachView(this)

        progressDialog = progressLoadingDialog(this)

        //get order from activity
        orderDL = intent.getParcelableExtra(ORDER_DEALER)
        // Any of the three can be absent; each then stays null, and checkOrder skips its fill.
        orderSO = intent.getParcelableExtra(ORDER_SO)
        orderSR = intent.getParcelableExtra(ORDER_SR)

        Log.d("ODER_DTL_DL", Gson().toJson(orderDL))
        Log.d("ODER_DTL-SO", Gson().toJson(orderSO))
        Log.d("ODER_DTL_SR", Gson().toJson(orderSR))

        paymentNo = intent.getStringExtra(PAYMENT_NO)
        // Defaults to false when the extra is missing.
        isDetail = intent?.getBooleanExtra(IS_DETAIL,false) ?: false

        // checkOrder may start requests before setEvent adds the listeners; the callbacks only
        // fire later, on return.
        checkOrder()
        setEvent()
    }

    /**
     * Cancelling the timer first stops a queued reformat from writing into the amount field after
     * the screen is gone.
     */
    override fun onDestroy() {
        paymentTimer?.cancel()
        dmsPresenter.dispose()
        paymentPresenter.dispose()
        orderDLPresenter.dispose()
        orderSOPresenter.dispose()
        orderSRPresenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        btnChoseOrder.setOnClickListener {
            orderChose()
        }

        tvPayment.setOnClickListener {
            paymentClick()
        }

        // Creating this watcher also creates the first Timer and stores it in paymentTimer.
        edValPayment.addTextChangedListener(valPaymentChange())

        edRemarkDms.addTextChangedListener(edRemarkListener())

        ivMore.setOnClickListener {
            moreClick()
        }

        llVoucher.setOnClickListener {
            voucherClick()
        }
    }

    /**
     * Requests exactly one payment (page 0, size 1) by its system number; the result comes back in
     * showPayment. It is only reached from checkOrder when paymentNo is non-empty.
     */
    private fun loadPayment() {
        progressDialog?.show()
        val paymentBody = PaymentGetBody(
                WAUserCode = getUserCode(),
                pmtOrdNoSys = paymentNo!!,
                pageIndex = 0,
                pageSize = 1

        )
        paymentPresenter.getPayment(
                token = getToken(),
                networkId = getNetworkID(),
                orgId= getOrgID(),
                body = paymentBody
        )
    }

    /**
     * Asks for a new number of type PMTORDNOSYS; getSeqCommonDms receives it and dismisses the
     * dialog.
     */
    private fun getPaymentNo() {
        progressDialog?.show()
        dmsPresenter.getSeqCommonDms(
                token = getToken(),
                network = getNetworkID(),
                org = getOrgID(),
                userCode = getUserCode(),
                type = OrderNoType.PMTORDNOSYS.value
        )
    }

    /**
     * Chooses the request by a substring of the payment's order number: "ODL" goes to the dealer
     * presenter, "OSO" to sell-out and "OSR" to retail, each asking for one order. A null or
     * unmatched number starts no request. A number that contains two markers starts two requests.
     */
    private fun getOrder() {
        if ((paymentGet.orderNoSys ?: "").contains("ODL")) {
            orderDLPresenter.getOrderDealer(
                    token = getToken(),
                    networkId = getNetworkID(),
                    orgId = getOrgID(),
                    WAUserCode = getUserCode(),
                    fromdate = "",
                    todate = "",
                    prodcutName = "",
                    orderDLNoSys = paymentGet.orderNoSys ?: "",
                    productKey = "",
                    apprDTimeFrom = "",
                    orderStatus = "",
                    apprDTimeTo = "",
                    pageIndex = 0,
                    pageSize = 1
            )
        }

        if ((paymentGet.orderNoSys ?: "").contains("OSO")) {
            orderSOPresenter.getOrderSellOutDms(
                    token = getToken(),
                    networkId = getNetworkID(),
                    orgId = getOrgID(),
                    WAUserCode = getUserCode(),
                    fromdate = "",
                    todate = "",
                    prodcutName = "",
                    orderDLNoSys = paymentGet.orderNoSys ?: "",
                    productKey = "",
                    apprDTimeFrom = "",
                    orderStatus = "",
                    apprDTimeTo = "",
                    pageIndex = 0,
                    pageSize = 1
            )
        }

        if ((paymentGet.orderNoSys ?: "").contains("OSR")) {
            orderSRPresenter.getOrderRetailDms(
                    token = getToken(),
                    networkId = getNetworkID(),
                    orgId = getOrgID(),
                    WAUserCode = getUserCode(),
                    fromdate = "",
                    todate = "",
                    prodcutName = "",
                    orderDLNoSys = paymentGet.orderNoSys ?: "",
                    productKey = "",
                    apprDTimeFrom = "",
                    orderStatus = "",
                    apprDTimeTo = "",
                    pageIndex = 0,
                    pageSize = 1
            )
        }
    }

    /**
     * Serialises each non-null SO or SR order, wrapped in its approve body; approveOrderSOSuccess
     * or approveOrderSRSuccess then calls save(). moreClick calls this only when one of them is
     * PENDING.
     */
    private fun approveOrder() {
        progressDialog?.show()

        orderSO?.let {
            val orderApprove = ApproveOrder(
                    ord_OrderSO = it
            )

            val approveOrderBody = Gson().toJson(orderApprove)
            orderSOPresenter.approveOrder(
                    token = getToken(),
                    networkId = getNetworkID(),
                    orgId = getOrgID(),
                    userCode = getUserCode(),
                    ordOrderSR = approveOrderBody
            )
        }

        orderSR?.let {
            val orderApprove = ApproveOrderSR(
                    ord_OrderSR = it
            )

            val approveOrderBody = Gson().toJson(orderApprove)
            orderSRPresenter.approveOrder(
                    token = getToken(),
                    networkId = getNetworkID(),
                    orgId = getOrgID(),
                    userCode = getUserCode(),
                    ordOrderSR = approveOrderBody
            )
        }
    }

    /**
     * Joins the IDs with a trailing comma. For example, IDs A and B give "A,B,", and an empty list
     * gives "". The details come back in getVoucherDtls.
     */
    private fun getVoucher() {
        var voucherId = ""
        vouchers.forEach {
            voucherId += it.voucherID + ","
        }

        paymentPresenter.getVoucherDtl(
                token = getToken(),
                networkId = getNetworkID(),
                orgId = getOrgID(),
                userCode = getUserCode(),
                pageIndex = 0,
                pageSize = 100,
                lstVoucherID = voucherId,
                Rt_Cols_Mst_IssueVoucherDtl = "*"
        )
    }

    /**
     * Sends the loaded payment and its voucher lines through the same presenter call as saving,
     * but with flagIsDelete "1"; on success deletePaymentSuccess runs.
     */
    private fun deletePayment(payment: Payment, paymentOrderVoucher: ArrayList<OrdOrderSrVoucher>) {
        val paymentBody = Gson().toJson(payment)
        val paymentOrderVoucherBody = Gson().toJson(paymentOrderVoucher)

        Log.d("PAYMENTLOG", paymentBody)

        paymentPresenter.deletePayment(
                token = getToken(),
                network = getNetworkID(),
                org = getOrgID(),
                userCode = getUserCode(),
                paymentOrder = paymentBody,
                paymentOrderVoucher = paymentOrderVoucherBody,
                flagIsDelete = "1"
        )
    }

    /**
     * The same call as deletePayment with flagIsDelete "0"; the bodies are JSON strings built by
     * save().
     */
    private fun savePayment(pmtOrder: String, pmtVoucher: String) {
        paymentPresenter.savePayment(
                token = getToken(),
                network = getNetworkID(),
                org = getOrgID(),
                userCode = getUserCode(),
                paymentOrder = pmtOrder,
                paymentOrderVoucher = pmtVoucher,
                flagIsDelete = "0"
        )
    }

    /**
     * Reads index 0, so the response must hold at least one payment.
     */
    override fun showPayment(data: PaymentData) {
        paymentGet = data.payment[0]
        paymentOrderVoucher.addAll(data.paymentVoucher)
        // The pay button shows only for a PENDING payment.
        tvPayment.visibility = if (paymentGet.pmtStatus == "PENDING") View.VISIBLE else View.GONE
        this.totalPmt = paymentGet.getpmtVal()
        edRemarkDms.setText(paymentGet.remark ?: "")
        // The amount stays editable unless the status is PAID, PROCESS, FAILED or CANCELED. A null
        // status passes every check, so the field stays editable.
        edValPayment.isEnabled = paymentGet.pmtStatus != "PAID" && paymentGet.pmtStatus != "PROCESS" && paymentGet.pmtStatus != "FAILED" && paymentGet.pmtStatus != "CANCELED"

        // Rebuilds the ID list from the loaded voucher lines, so the later order callback knows
        // whether to fetch voucher details.
        vouchers.clear()
        paymentOrderVoucher.forEach {
            vouchers.add(
                    VoucherPayment(voucherID = it.voucherID)
            )
        }

        // Loads the order last; its callback then fetches the vouchers and fills the order fields.
        getOrder()
    }

    /**
     * The message depends on isDetail; the screen then closes with both onBackPressed and finish.
     */
    override fun savePaymentSuccess() {
        progressDialog?.dismiss()
        if (isDetail) {
            Toast.makeText(this,"C\u1eadp nh\u1eadt l\u1ec7nh thanh to\u00e1n th\u00e0nh c\u00f4ng !",Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this,"L\u01b0u l\u1ec7nh thanh to\u00e1n th\u00e0nh c\u00f4ng !",Toast.LENGTH_SHORT).show()
        }

        onBackPressed()
        finish()
    }

    /**
     * As in DmsPaymentDetailActivity: RESULT_OK makes the payment list reload without the deleted
     * payment.
     */
    override fun deletePaymentSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "X\u00f3a thanh to\u00e1n th\u00e0nh c\u00f4ng", Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Recomputes every voucher's value against the current order total and rebuilds
     * paymentOrderVoucher from the response. The list is cleared first, so an empty response
     * leaves it empty and changes nothing else.
     */
    override fun getVoucherDtls(data: VoucherDtlData) {
        paymentOrderVoucher.clear()
        var totalPrice = 0.0
        // The number taken here picks the branch for the remaining value further down.
        var orderNoSysVoucher = ""
        //Thong tin tong gia tri don hang de so sanh voi gia tri voucher
        orderDL?.let {
            totalPrice = it.totalValReceivables ?: 0.0
            orderNoSysVoucher = it.orderDLNoSys ?: ""
        }

        orderSO?.let {
            totalPrice = it.totalValReceivables ?: 0.0
            orderNoSysVoucher = it.orderSONoSys ?: ""
        }

        orderSR?.let {
            totalPrice = it.totalValReceivables ?: 0.0
            orderNoSysVoucher = it.orderSRNoSys ?: ""
        }

        //Them gia tri voucher
        if (data.dtls.size > 0) {
            data.dtls.forEach {
                // A non-zero rate makes the value rate% of the order total, capped at the maximum.
                // For example, rate 10 on 2,000,000 gives 200,000; with a maximum of 150,000 the
                // value becomes 150,000. A zero rate keeps upDc_FavorType as it came.
                if (it.upRateDcFavorType != 0f) {
                    val defaultValue = (it.upRateDcFavorType * totalPrice / 100)

                    if (defaultValue > it.upDcMaxFavorType) it.upDc_FavorType = it.upDcMaxFavorType
                    else it.upDc_FavorType = defaultValue
                }

                val voucher = OrdOrderSrVoucher(
                        voucherID = it.voucherID,
                        valueVoucher = it.upDc_FavorType
                )
                paymentOrderVoucher.add(voucher)
            }

            // Recalculate value voucher
            this.totalVoucher = 0.0
            paymentOrderVoucher.forEach {
                // Every entry was just built from upDc_FavorType in the loop above.
                totalVoucher += it.valueVoucher!!
            }

            tvVoucher.text = PriceUtils.formatDecimal(totalVoucher)

            // The total is raised by the vouchers, so the next line can take them off again.
            totalPmt = paymentGet.getpmtVal() + totalVoucher

            //caculator the rest price
            //if pmt status is not empty, rest = total payment - voucher
            val valueRest = if (paymentGet.pmtStatus != "")
                                totalPmt - totalVoucher
                                else {
                                    var rest = 0.0
                                    if (orderNoSysVoucher.contains("ODL")) {
                                        Log.d("VALLOG", "log: ${orderDL?.getTotalValRemain_2() ?: 0.0}")
                                        val value= orderDL?.getTotalValRemain_2() ?: 0.0
                                        rest = value - totalVoucher
                                    }
                                    if (orderNoSysVoucher.contains("OSO")) {
                                        val value= orderSO?.getTotalValRemain_2() ?: 0.0
                                        rest = value - totalVoucher
                                    }
                                    if (orderNoSysVoucher.contains("OSR")) {
                                        val value= orderSR?.getTotalValRemain_2() ?: 0.0
                                        rest = value - totalVoucher
                                    }

                                    rest
                                }
            edValPayment.setText(PriceUtils.formatDecimal(valueRest))
            // Storing the result into the payment keeps it as the base for later recalculations.
            paymentGet.pmtVal = valueRest
        }
    }

    override fun showOrderDL(data: OrderDealerData) {
        progressDialog?.dismiss()
        orderDL = data.orders[0]
        if (vouchers.size > 0) {
            getVoucher()
        }
        fillDataDL()
        edValPayment.setText(PriceUtils.formatDecimal(paymentGet.getpmtVal()))
    }

    /**
     * The same sequence as showOrderDL, for a sell-out order; the order list must not be empty.
     */
    override fun showOrderSO(response: OrderSellOutResponse) {
        progressDialog?.dismiss()
        orderSO = response.data.orders[0]
        if (vouchers.size > 0) {
            getVoucher()
        }
        fillDataSO()
        edValPayment.setText(PriceUtils.formatDecimal(paymentGet.getpmtVal()))
    }

    /**
     * The same sequence as showOrderDL, for a retail order.
     */
    override fun showOrderSR(response: OrderRetailResponse) {
        progressDialog?.dismiss()
        orderSR = response.data.orders[0]
        if (vouchers.size > 0) {
            getVoucher()
        }

        fillDataSR()
        edValPayment.setText(PriceUtils.formatDecimal(paymentGet.getpmtVal()))
    }

    /**
     * Saving starts only after the approval succeeds; a failure goes to showError instead.
     */
    override fun approveOrderSOSuccess() { save() }

    override fun approveOrderSRSuccess() { save() }

    /**
     * Shows the new number; save and orderChose later send it as PmtOrdNoSys and PAYMENT_NO.
     */
    override fun getSeqCommonDms(orderNo: String) {
        progressDialog?.dismiss()
        paymentNo = orderNo
        tvPaymentNo.text = paymentNo
    }

    /**
     * Every failed request ends here, so the dialog is dismissed whichever call failed.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    /**
     * Commas are dropped, and dots too as typed thousands separators ("1.250.000"), except a last
     * dot followed by one or two digits: the decimal point that formatDecimal writes ("1,234,567.5").
     */
    private fun amountText(text: String) =
            text.replace(",", "").let { if (Regex("\\.\\d{1,2}$").containsMatchIn(it)) it else it.replace(".", "") }

    /**
     * Each call builds a new watcher with its own timer and flag; setEvent calls it once for the
     * amount field.
     */
    private fun valPaymentChange() : TextWatcher {
        return object : TextWatcher {
            var timer = Timer().also { paymentTimer = it }
            /**
             * How long typing must pause before the amount is reformatted.
             */
            val DELAY: Long = 1000 //milliseconds
            /**
             * True only while the scheduled setText below runs.
             */
            var isFormatting = false

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (isFormatting) return
                // The field text is read, not s, and parsed as in amountText, so "1,250,000"
                // becomes 1250000.
                val fieldText = edValPayment.text.toString().trim()
                val amount: String = amountText(fieldText)
                // Each edit cancels the pending timer and starts a new one, so the text is
                // reformatted only once typing has paused for DELAY ms. The setText inside runs
                // afterTextChanged again, which returns at once and starts no reformat.
                if (fieldText != "") {
                    timer.cancel()
                    timer = Timer()
                    paymentTimer = timer
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's own thread, so the view change is
                            // posted to the UI thread. The amount used is the one captured at the
                            // last edit.
                            runOnUiThread {
                                isFormatting = true
                                edValPayment.setText(PriceUtils.formatDecimal(amount.toDouble()))
                                // Moves the cursor to the end, because setText would otherwise
                                // leave it at the start.
                                edValPayment.setSelection(edValPayment.text.length)
                                isFormatting = false
                            }
                        }
                    }, DELAY)
                }
            }
        }
    }

    /**
     * Keeps paymentGet.remark in step with the field, and save reads it from there. The setText in
     * showPayment also runs this watcher.
     */
    private fun edRemarkListener() : TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                paymentGet.remark = edRemarkDms.text.toString().trim()
            }
        }
    }

    /**
     * Forwards the payment number so the chooser can reuse the one already given out, then closes
     * this screen.
     */
    private fun orderChose() {
        val intent = Intent(this,PaymentChoseOrderActivity::class.java)
        intent.putExtra(PAYMENT_NO,paymentNo)
        startActivity(intent)
        finish()
    }

    /**
     * The dialog opens unless the status is PROCESS, PAID or FAILED. Unlike the amount field's
     * lock, CANCELED is allowed here.
     */
    private fun voucherClick() {
        if (paymentGet.pmtStatus != "PROCESS"
                && paymentGet.pmtStatus != "PAID"
                && paymentGet.pmtStatus != "FAILED") {
            var paymentValApprove = 0.0

            var orderNoSys = ""

            orderDL?.let {
                paymentValApprove = it.totalValOrderApprAfterDiffer
                        ?: 0.0
                orderNoSys = it.orderDLNoSys ?: ""
            }

            orderSO?.let {
                paymentValApprove = it.totalValOrderApprAfterDiffer
                        ?: 0.0
                orderNoSys = it.orderSONoSys ?: ""
            }

            orderSR?.let {
                paymentValApprove = it.totalValOrderApprAfterDiffer
                        ?: 0.0
                orderNoSys = it.orderSRNoSys ?: ""
            }

            // The dialog receives the current voucher lines and the order's approved total, with
            // 0.0 when no order is set.
            val modelBundle = Bundle().also {
                it.putParcelableArrayList("VOUCHER", paymentOrderVoucher)
                it.putDouble("TOTALPRICE", paymentValApprove)
            }
            val dialog = AddVoucherDMSDialog().also { it.arguments = modelBundle }
            dialog.setListener(object : AddVoucherDMSDialog.VoucherListener {
                override fun okClick(vouchers: ArrayList<OrdOrderSrVoucher>) {
                    // Copying before clear() keeps the chosen vouchers even if the dialog hands
                    // back the same list instance.
                    val tempList = arrayListOf<OrdOrderSrVoucher>().also { it.addAll(vouchers) }
                    paymentOrderVoucher.clear()
                    paymentOrderVoucher.addAll(tempList)

                    this@DmsPaymentCreateActivity.totalVoucher = 0.0
                    paymentOrderVoucher.forEach {
                        this@DmsPaymentCreateActivity.totalVoucher += it.valueVoucher ?: 0.0
                        // Stamps the current order number on every voucher, whatever the order
                        // type.
                        it.orderSRNoSys = orderNoSys
                    }

                    tvVoucher.text = PriceUtils.formatDecimal(totalVoucher)

                    // Uses the same rest rule as getVoucherDtls, but totalPmt is not raised here.
                    // For example, with totalPmt 550,000 from an earlier load and new vouchers
                    // worth 100,000, the rest is 450,000.
                    val valueRest = if (paymentGet.pmtStatus != "")
                        this@DmsPaymentCreateActivity.totalPmt - this@DmsPaymentCreateActivity.totalVoucher
                    else {
                        var rest = 0.0
                        if (orderNoSys.contains("ODL")) {
                            Log.d("VALLOG", "log: ${orderDL?.getTotalValRemain_2() ?: 0.0}")
                            val value= orderDL?.getTotalValRemain_2() ?: 0.0
                            rest = value - totalVoucher
                        }
                        if (orderNoSys.contains("OSO")) {
                            val value= orderSO?.getTotalValRemain_2() ?: 0.0
                            rest = value - totalVoucher
                        }
                        if (orderNoSys.contains("OSR")) {
                            val value= orderSR?.getTotalValRemain_2() ?: 0.0
                            rest = value - totalVoucher
                        }

                        rest
                    }

                    edValPayment.setText(PriceUtils.formatDecimal(valueRest))
                    paymentGet.pmtVal = valueRest

                    dialog.dismiss()
                }

                override fun cancelClick() {
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Builds the bank-transfer order (method "CK") from the amount field and the remark, then
     * sends it with the voucher IDs. Callers show the progress dialog first, so the blank-order
     * exit dismisses it.
     */
    private fun save() {
        if (orderNo.trim() == "") {
            progressDialog?.dismiss()
            Toast.makeText(this,"Y\u00eau c\u1ea7u ch\u1ecdn \u0111\u01a1n h\u00e0ng thanh to\u00e1n",Toast.LENGTH_SHORT).show()
            return
        }

        // Read as in the text watcher; a decimal part is dropped by toLong.
        val paymentVal = amountText(edValPayment.text.toString())
        val paymentOrder = DmsPaymentOrder(
                NetworkID = getNetworkID(),
                OrgID = getOrgID(),
                OrderNoSys = orderNo,
                OrderSysType = orderType,
                PmtMethodType = "CK",
                PmtOrdNoPayGate = "",
                PmtOrdNoSys = paymentNo ?: "",
                PmtOrdType = "NORMAL",
                PmtPayGateOSCode = "KHAC",
                PmtVal = if (paymentVal != "") paymentVal.toDouble().toLong() else 0,
                Remark = paymentGet.remark ?: ""
        )

        // Voucher IDs are rebuilt from the current voucher lines, so choices made in the voucher
        // dialog are included.
        vouchers.clear()
        paymentOrderVoucher.forEach {
            vouchers.add(
                    VoucherPayment(it.voucherID)
            )
        }
        
        this.paymentOrder = paymentOrder

        val paymentOderBody = Gson().toJson(paymentOrder)
        val payVoucherBody = Gson().toJson(vouchers)

        Log.d("PAYMENTLOG", paymentOderBody)
        Log.d("PAYMENTLOG", payVoucherBody)

        savePayment(paymentOderBody, payVoucherBody)
    }

    /**
     * Builds the order with method "TMCK" and no remark or gateway code, and hands it, the voucher
     * lines and all three orders to DmsPaymentGateActivity. No progress dialog is shown, and this
     * screen stays open.
     */
    private fun paymentClick() {
        if (orderNo.trim() == "") {
            Toast.makeText(this,"Y\u00eau c\u1ea7u ch\u1ecdn \u0111\u01a1n h\u00e0ng thanh to\u00e1n",Toast.LENGTH_SHORT).show()
            return
        }
        val paymentVal = amountText(edValPayment.text.toString())
        val paymentOrder = DmsPaymentOrder(
                NetworkID = getNetworkID(),
                OrgID = getOrgID(),
                OrderNoSys = orderNo,
                OrderSysType = orderType,
                PmtMethodType = "TMCK",
                PmtOrdNoPayGate = "",
                PmtOrdNoSys = paymentNo ?: "",
                PmtOrdType = "NORMAL",
                PmtPayGateOSCode = "",
                PmtVal = if (paymentVal != "") paymentVal.toDouble().toLong() else 0,
                Remark = ""
        )
        this.paymentOrder = paymentOrder

        val intent = Intent(this,DmsPaymentGateActivity::class.java)
        intent.putExtra("PAYMENT_ORDER",paymentOrder)
        intent.putParcelableArrayListExtra("PAYMENT_VOUCHER",paymentOrderVoucher)
        intent.putExtra(ORDER_DEALER,orderDL)
        intent.putExtra(ORDER_SO,orderSO)
        intent.putExtra(ORDER_SR,orderSR)
        startActivity(intent)
    }

    /**
     * The dialog receives the payment status. Save approves a PENDING SO or SR order first and
     * saves after that succeeds; otherwise it saves at once. Update always saves directly, and
     * delete sends the loaded payment.
     */
    private fun moreClick() {
        val modelBundle = Bundle().also {
            it.putString("STATUS", paymentGet.pmtStatus)
        }

        val dialog = BottomActionDMSPaymentDialog().also {
            it.arguments = modelBundle
        }
        dialog.setListener(object : BottomActionDMSPaymentDialog.CouponActionDialogListener {
            override fun saveClick() {
                if (orderSR?.orderStatus == "PENDING" || orderSO?.orderStatus == "PENDING") {
                    approveOrder()
                } else {
                    progressDialog?.show()
                    save()
                }
            }

            override fun updateClick() {
                progressDialog?.show()
                save()
            }

            override fun deleteClick() {
                progressDialog?.show()
                deletePayment(paymentGet, paymentOrderVoucher)
            }
        })
        dialog.show(this.supportFragmentManager, "")
    }

    /**
     * Remaining value = receivables + shipping - already paid; for example, 1,000,000 + 30,000 -
     * 200,000 = 830,000. It is written back into the order and into the amount field, and orderNo
     * and orderType are set for save.
     */
    private fun fillDataDL() {
        orderNo = orderDL?.orderDLNoSys ?: ""
        orderType = "ORDERDL"

        val payVal = (orderDL?.getTotalValReceivables_2() ?: 0.0) + (orderDL?.getValShiper() ?: 0.0)
        val valueRest = payVal - (orderDL?.getTotalValPmt_2() ?: 0.0)
        orderDL?.totalValRemain = valueRest

        tvOrderNo.text = orderNo
        edValPayment.setText(PriceUtils.formatDecimal(valueRest))
        tvOrderTotalVal.text = PriceUtils.formatDecimal(orderDL?.getTotalValReceivables_2() ?: 0.0)
        tvValShipper.text = PriceUtils.formatDecimal(orderDL?.getValShiper() ?: 0.0)
        tvOrderValPayment.text = PriceUtils.formatDecimal(payVal)
        tvValPay.text = PriceUtils.formatDecimal(orderDL?.getTotalValPmt_2()?:0.0)
        tvOrderValRemain.text = PriceUtils.formatDecimal(valueRest)
    }

    /**
     * The same calculation and screen fields as fillDataDL, for a sell-out order, with orderType
     * "ORDERSO".
     */
    private fun fillDataSO() {
        orderNo = orderSO?.orderSONoSys ?: ""
        orderType = "ORDERSO"

        val payVal = (orderSO?.getTotalValReceivables_2() ?: 0.0) + (orderSO?.getValShiper() ?: 0.0)
        val valueRest = payVal - (orderSO?.getTotalValPmt_2() ?: 0.0)
        orderSO?.totalValRemain = valueRest

        tvOrderNo.text = orderNo
        edValPayment.setText(PriceUtils.formatDecimal(valueRest))
        tvOrderTotalVal.text = PriceUtils.formatDecimal(orderSO?.getTotalValReceivables_2() ?: 0.0)
        tvValShipper.text = PriceUtils.formatDecimal(orderSO?.getValShiper()  ?: 0.0)
        tvOrderValPayment.text = PriceUtils.formatDecimal(payVal)
        tvValPay.text = PriceUtils.formatDecimal(orderSO?.getTotalValPmt_2()?:0.0)
        tvOrderValRemain.text = PriceUtils.formatDecimal(valueRest)
    }

    /**
     * The same calculation and screen fields as fillDataDL, for a retail order, with orderType
     * "ORDERSR".
     */
    private fun fillDataSR() {
        orderNo = orderSR?.orderSRNoSys ?: ""
        orderType = "ORDERSR"

        val payVal = (orderSR?.getTotalValReceivables_2() ?: 0.0) + (orderSR?.getValShiper() ?: 0.0)
        val valueRest = payVal - (orderSR?.getTotalValPmt_2() ?: 0.0)
        orderSR?.totalValRemain = valueRest

        tvOrderNo.text = orderNo
        edValPayment.setText(PriceUtils.formatDecimal(valueRest))
        tvOrderTotalVal.text = PriceUtils.formatDecimal(orderSR?.getTotalValReceivables_2() ?: 0.0)
        tvValShipper.text = PriceUtils.formatDecimal(orderSR?.getValShiper()  ?: 0.0)
        tvOrderValPayment.text = PriceUtils.formatDecimal(payVal)
        tvValPay.text = PriceUtils.formatDecimal(orderSR?.getTotalValPmt_2()?:0.0)
        tvOrderValRemain.text = PriceUtils.formatDecimal(valueRest)
    }

    /**
     * Three cases. With no number, a new one is fetched. With a number and isDetail, the payment
     * is loaded and the order chooser is hidden. With a number but no isDetail, only the number is
     * shown.
     */
    private fun checkOrder(){
        //if create new payment
        btnChoseOrder.visibility = View.VISIBLE
        if (paymentNo == null || paymentNo == "") {
            getPaymentNo()
            tvTitle.text = "T\u1ea1o m\u1edbi thanh to\u00e1n"
        }
        //if update payment
        else{
            tvPaymentNo.text = paymentNo
            if (isDetail) {
                loadPayment()
                tvTitle.text = "Chi ti\u1ebft thanh to\u00e1n"
                btnChoseOrder.visibility = View.GONE
            }
        }

        // In detail mode, showPayment loads the orders instead. If more than one order was passed,
        // each fill runs, and the last one's orderNo and orderType remain.
        if (orderDL != null && !isDetail) {
            Log.d("ORDERLOG", "log: ${Gson().toJson(orderDL)}")
            fillDataDL()
        }
        if (orderSO != null && !isDetail) {
            fillDataSO()
        }
        if (orderSR != null && !isDetail) {
            fillDataSR()
        }
    }
}
