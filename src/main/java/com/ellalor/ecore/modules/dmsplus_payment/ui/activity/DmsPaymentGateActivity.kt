/*
 * Runs the payment-method screen for one payment order received through the launching Intent. Each
 * method button stamps a gate code on the order. It then either has the pending sell-out or retail
 * order approved first or saves the payment straight away, and the approval success callbacks
 * chain into the same save. The save callback closes the screen, except for the VNPAY code, which
 * first runs a processing request and then opens VNPayActivity with the updated order. All
 * requests go through injected presenters attached in onCreate and disposed in onDestroy. One
 * progress dialog spans each chain until a success or error callback dismisses it.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ApproveOrder
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ApproveOrderSR
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DealerOrderViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderRetailViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderSellOutViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.DmsPaymentOrder
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentProcess
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter
import com.ellalor.ecore.modules.dmsplus_payment.mvp.view.PaymentViewPresenter
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.activity_dms_payment_gate.*

import javax.inject.Inject

class DmsPaymentGateActivity : BaseActivity(), PaymentViewPresenter, DealerOrderViewPresenter, OrderSellOutViewPresenter, OrderRetailViewPresenter {


    companion object {
        /**
         * Intent extra keys; PAYMENT_ORDER is also the key under which the updated order is handed
         * on to VNPayActivity.
         */
        const val PAYMENT_ORDER = "PAYMENT_ORDER"
        const val PAYMENT_VOUCHER = "PAYMENT_VOUCHER"
    }

    @Inject
    lateinit var paymentPresenter: PaymentPresenter

    @Inject
    lateinit var orderDLPresenter: DealerOrderPresenter

    @Inject
    lateinit var orderSOPresenter: OrderSellOutPresenter

    @Inject
    lateinit var orderSRPresenter: OrderRetaiPresenter


    /**
     * Read in onCreate, falling back to an empty DmsPaymentOrder when the extra is missing. The
     * click handlers and processPaymentSuccess change it, and it is serialized whole into the save
     * request, so the gate code must be set before savePayment runs.
     */
    private lateinit var paymentOrder: DmsPaymentOrder

    /**
     * Each order stays null when its extra is absent; the PENDING checks use safe calls, so a null
     * order counts as not pending.
     */
    private var orderDL: OrdOrderDL? = null

    private var orderSO: OrdOrderSO? = null

    private var orderSR: OrdOrderSR? = null

    /**
     * Defaults to an empty list, which the save request then carries as an empty JSON array.
     */
    private var paymentOrderVoucher: ArrayList<OrdOrderSrVoucher> = arrayListOf()

    private var progressDialog: Dialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dms_payment_gate)
        // Injection has to come before attachView, since the lateinit presenters are unset until
        // then and touching them earlier throws UninitializedPropertyAccessException.
        component.injection(this)
        paymentPresenter.attachView(this)
        orderDLPresenter.attachView(this)
        orderSOPresenter.attachView(this)
        orderSRPresenter.attachView(this)

        progressDialog = progressLoadingDialog(this)

        orderDL = intent.getParcelableExtra("ORDER_DEALER")
        orderSO = intent.getParcelableExtra("ORDER_SO")
        orderSR = intent.getParcelableExtra("ORDER_SR")

        if (intent != null) {
            paymentOrder = intent.getParcelableExtra(PAYMENT_ORDER)
                    ?: DmsPaymentOrder()
            paymentOrderVoucher = intent.getParcelableArrayListExtra(PAYMENT_VOUCHER)
                    ?: arrayListOf()

            tvPaymentCode.text = paymentOrder.PmtOrdNoSys
            tvPaymentVal.text = PriceUtils.formatDecimal(paymentOrder.PmtVal)
        }

        setViewEvent()
    }

    override fun onDestroy() {
        // Each presenter attached in onCreate is disposed here, matching the four attachView
        // calls.
        paymentPresenter.dispose()
        orderDLPresenter.dispose()
        orderSOPresenter.dispose()
        orderSRPresenter.dispose()
        super.onDestroy()
    }


    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        tvSave.setOnClickListener {
            payLateClick()
        }
        tvVnPay.setOnClickListener { vnPayClick() }
        tvVpBank.setOnClickListener { vpBankClick() }
        tvPayOrther.setOnClickListener { payOrtherClick() }
    }


    /**
     * Serializes the current order and voucher list and sends them with the token, network, org
     * and user values from BaseActivity. It does not show the dialog itself, so callers show it
     * first, directly or through approveOrder. Success arrives in savePaymentSuccess.
     */
    private fun savePayment() {
        val gson = Gson()
        val paymentOrderJson = gson.toJson(paymentOrder)

        val paymentOrderVoucherJson = Gson().toJson(paymentOrderVoucher)

        Log.d("PAYMENTLOG", paymentOrderJson)

        paymentPresenter.savePayment(
            getToken(),
            getNetworkID(),
            getOrgID(), getUserCode(),
            paymentOrderJson,
            paymentOrderVoucherJson,
            "0"
        )
    }

    /**
     * Sends only the system order number plus the network and org IDs; the returned number arrives
     * in processPaymentSuccess.
     */
    private fun processPayment() {
        val process = PaymentProcess(
            paymentOrder.PmtOrdNoSys,
            getNetworkID(),
            getOrgID()
        )
        val processJson = Gson().toJson(process)

        paymentPresenter.processPayment(
            getToken(),
            getNetworkID(),
            getOrgID(), getUserCode(),
            processJson
        )
    }

    /**
     * Sends an approval for each of orderSO and orderSR that is set, each wrapped in its own
     * request type. Each success callback then calls savePayment, so the dialog shown here stays
     * up through the save.
     */
    private fun approveOrder() {
        progressDialog?.show()
        orderSO?.let {
            val orderData = ApproveOrder(ord_OrderSO = it)
            val json = Gson().toJson(orderData)

            orderSOPresenter.approveOrder(
                getToken(),
                getNetworkID(),
                getOrgID(), getUserCode(), json
            )
        }

        orderSR?.let {
            val orderData = ApproveOrderSR(ord_OrderSR = it)
            val json = Gson().toJson(orderData)

            orderSRPresenter.approveOrder(
                getToken(),
                getNetworkID(),
                getOrgID(), getUserCode(), json
            )
        }
    }


    /**
     * Shared end of the save flow, whether or not an approval ran first. It dismisses the dialog
     * and leaves the screen; a VNPay payment is processed first.
     */
    override fun savePaymentSuccess() {
        // Example: after tvVnPay the code is VNPAY, so control goes on to processPayment with the
        // dialog still showing; for CK/TM or KHAC the flow ends here.
        if (paymentOrder.PmtPayGateOSCode == "VNPAY") return processPayment()
        progressDialog?.dismiss()
        Toast.makeText(this, "Tạo thanh toán thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun approveOrderSOSuccess() {
        this.savePayment()
    }

    override fun approveOrderSRSuccess() {
        this.savePayment()
    }

    /**
     * The process number is the VNPay transaction reference of the payment page.
     */
    override fun processPaymentSuccess(no: String) {
        progressDialog?.dismiss()
        Toast.makeText(this, "Thanh toán thành công", Toast.LENGTH_SHORT).show()
        // The number is stored on the order before the order is passed on, so VNPayActivity
        // receives it inside the PAYMENT_ORDER extra.
        paymentOrder.ProcessNo = no
        startActivity(Intent(this, VNPayActivity::class.java).putExtra(PAYMENT_ORDER, paymentOrder))
        onBackPressed()
        finish()
    }

    override fun showError(data: ErrorInfoData) {
        // Any failing request in the chain ends here; the dialog is dismissed and the screen stays
        // open, so the user can pick a method again.
        progressDialog?.dismiss()
        showErrorDialog(data)
    }


    private fun vnPayClick() {
        // Set before branching because savePaymentSuccess reads it after the save to decide
        // whether to process. Example: with orderSO PENDING and orderSR null, the chain runs
        // approveOrder, approveOrderSOSuccess, savePayment, processPayment, then
        // processPaymentSuccess.
        paymentOrder.PmtPayGateOSCode = "VNPAY"
        if (orderSR?.orderStatus == "PENDING" || orderSO?.orderStatus == "PENDING") {
            approveOrder()
        } else {
            progressDialog?.show()
            savePayment()
        }
    }

    private fun vpBankClick() {
        // No save or approval happens here. It only opens the banking app for the named package;
        // when that app is not installed the launch intent is null, and a store page view for the
        // same package is used instead.
        var launchIntent = packageManager.getLaunchIntentForPackage("com.brarador.vpbankonline")
        if (launchIntent == null){
            launchIntent = Intent(Intent.ACTION_VIEW)
            launchIntent.data = Uri.parse("market://details?id=${"com.brarador.vpbankonline"}")
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(launchIntent)
    }

    private fun payLateClick() {
        // This is the handler wired to tvSave. On the PENDING path it sets the gate code to "CK/TM"
        // before approval.
        if (orderSR?.orderStatus == "PENDING" || orderSO?.orderStatus == "PENDING") {
            paymentOrder.PmtPayGateOSCode = "CK/TM"
            approveOrder()
        } else {
            progressDialog?.show()
            paymentOrder.PmtPayGateOSCode = "CK/TM"
            savePayment()
        }
    }

    private fun payOrtherClick() {
        // Same flow as payLateClick, with the gate code KHAC.
        if (orderSR?.orderStatus == "PENDING" || orderSO?.orderStatus == "PENDING") {
            paymentOrder.PmtPayGateOSCode = "KHAC"
            approveOrder()
        } else {
            progressDialog?.show()
            paymentOrder.PmtPayGateOSCode = "KHAC"
            savePayment()
        }
    }
}
