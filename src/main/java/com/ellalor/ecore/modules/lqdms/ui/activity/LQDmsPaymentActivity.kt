/*
 * Shows a payment passed in through the intent, lets the user pick one payment option, and submits
 * it through the presenter. onCreate reads the order, vouchers and payment extras and fills the
 * screen. The option handlers write a gateway code into payment and keep only one option checked.
 * The pay button either approves the order first and saves the payment in approveOrderSuccess, or
 * saves the payment directly. After a save succeeds, isPayLate decides whether to finish with
 * RESULT_OK or to run approvePayment, whose success finishes the same way, while any error
 * dismisses the progress dialog.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsOrderSave
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SavePayment
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.activity_lqdms_payment.*
import javax.inject.Inject

class LQDmsPaymentActivity : BaseActivity(), LQDmsViewPresenter {
    @Inject
    lateinit var presenter: LQDmsPresenter

    /**
     * Shown before each presenter request. It is dismissed only on a final success or in
     * showError, so the chained steps run with it still open.
     */
    private var progressDialog : AlertDialog? = null

    private  var order =  LQDmsOrdOrderSR()

    private  var vouchers =  ArrayList<OrdOrderSrVoucher>()

    private var payment = Payment()

    private var paymentSave = SavePayment()

    /**
     * Read in savePaymentSuccess to choose between finishing and calling approvePayment. It starts
     * true, and only cbOrther (sets false) and cbPayLate (sets true) change it.
     */
    private var isPayLate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_payment)
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading .....")
        // Missing extras fall back to empty objects, so the field reads below run on defaults
        // instead of null.
        order = intent.getParcelableExtra("ORDER") ?: LQDmsOrdOrderSR()
        vouchers = intent.getParcelableArrayListExtra("VOUCHER") ?: ArrayList()
        payment = intent.getParcelableExtra("PAYMENT") ?: Payment()

        tvPaymnetNo.text = payment.pmtOrdNoSys
        Log.d("PAYMENTLOG", Gson().toJson(payment))
       // A null pmtVal is formatted as 0.
       tvPmtVal.text = PriceUtils.formatDecimal(payment.pmtVal ?: 0)
        edRemark.setText(payment.remark)

        tvTitlePayGate.visibility = android.view.View.VISIBLE
        // Only an amount of exactly 0.0 hides the gateway section. In that case the pay button is
        // shown only when the user's access list holds the confirm-payment code; otherwise it
        // keeps its layout visibility. A null pmtVal fails this test, so the section stays
        // visible.
        if(payment.pmtVal == 0.0){
            llPaygate.visibility = android.view.View.GONE
            for (acces in LQDmsFragment.accessUsers) {
                if (acces.objectCode == LQDmsSysAccess.PAYMENT_BTN_CONFIRM_PAYMENT.value) {
                    tvPay.visibility = android.view.View.VISIBLE
                    break
                }
            }
            tvTitlePayGate.visibility = android.view.View.GONE
        }

        setEvent()

    }

    private fun setEvent(){
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // These two use checked-change listeners, so they also fire when another handler unchecks
        // them in code. The other and pay-late options instead toggle their own checkbox from a
        // click on the wrapper.
        cbVNPay.setOnCheckedChangeListener { _, isChecked ->
            cbVNPay(isChecked)
        }

        cbVPBank.setOnCheckedChangeListener { _, isChecked ->
            cbVPBank(isChecked)
        }

        wrapOther.setOnClickListener {
            cbOrther()
        }

        wrapPayLate.setOnClickListener {
            cbPayLate()
        }

        tvPay.setOnClickListener {
           savePayment()
        }

    }

    private fun savePayment(){
        // A PENDING or empty status goes through order approval first, and the payment save
        // follows in approveOrderSuccess. Any other status, including null, saves the payment at
        // once.
        if(order.orderStatus == "PENDING" || order.orderStatus == ""){
            approveOrder()
        }else {
            getPayment()
            progressDialog?.show()
            val jsonOrder = Gson().toJson(paymentSave)
            Log.d("PAYMENTLOG", jsonOrder)
            presenter.savePaymentOrder(getToken(), getNetworkID(), getOrgID(), jsonOrder)
        }
    }

    /**
     * Reached only from savePaymentSuccess when isPayLate is true, with the progress dialog still
     * showing.
     */
    private fun approvePayment(){
        getPayment()
        val jsonOrder = Gson().toJson(paymentSave)
        Log.d("PAYMENTAPPLOG", jsonOrder)
        presenter.approvePaymentOrder(getToken(), getNetworkID(), getOrgID(), jsonOrder)
    }

    private fun approveOrder(){
        val save = LQDmsOrderSave()
        // Stamps the current user on the order before it is serialized into the save body.
        order!!.userCodeCreate = getUserCode()
        save!!.WAUserCode = getUserCode()
        save!!.Ord_OrderSR = order

        val jsonOrder = Gson().toJson(save)
        Log.d("SAVELOG", jsonOrder)
        progressDialog?.show()
        presenter.approveOrderLQDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), jsonOrder)
    }

    /**
     * Unchecking the other boxes here calls cbVPBank with false through its listener, and cbVPBank
     * does the same for this box.
     */
    private fun cbVNPay(isChecked: Boolean) {
        if (isChecked) {
            payment.pmtPayGateOSCode = "VNPAY"
            cbVPBank.isChecked = false
            cbOrther.isChecked = false
            cbPayLate.isChecked = false
        } else {
            payment.pmtMethodType = ""
        }
    }

    private fun cbVPBank(isChecked: Boolean) {
        if (isChecked) {
            payment.pmtPayGateOSCode = "VPBANK"
            cbVNPay.isChecked = false
            cbOrther.isChecked = false
            cbPayLate.isChecked = false
        } else {
            payment.pmtMethodType = ""
        }
    }

    /**
     * Works as a toggle. Selecting shows the pay button only for users holding PAYMENT_BTN_PAYMENT
     * access, while deselecting always hides it.
     */
    private fun cbOrther(){
        if(!cbOrther.isChecked){
            payment.pmtPayGateOSCode = "KHAC"
            cbOrther.isChecked = true
            cbVPBank.isChecked = false
            cbVNPay.isChecked = false
            cbPayLate.isChecked = false
            for (acces in LQDmsFragment.accessUsers) {
                if (acces.objectCode == LQDmsSysAccess.PAYMENT_BTN_PAYMENT.value) {
                    tvPay.visibility = android.view.View.VISIBLE
                    break
                }
            }
            isPayLate = false
        }else {
            cbOrther.isChecked = false
            payment.pmtMethodType = ""
            tvPay.visibility = android.view.View.GONE
        }
    }

    /**
     * Same toggle as cbOrther, but the pay button depends on PAYMENT_BTN_CONFIRM_PAYMENT access.
     */
    private fun cbPayLate(){
        if(!cbPayLate.isChecked){
            payment.pmtPayGateOSCode = "PAYLATE"
            cbPayLate.isChecked = true
            cbVPBank.isChecked = false
            cbOrther.isChecked = false
            cbVNPay.isChecked = false
            for (acces in LQDmsFragment.accessUsers) {
                if (acces.objectCode == LQDmsSysAccess.PAYMENT_BTN_CONFIRM_PAYMENT.value) {
                    tvPay.visibility = android.view.View.VISIBLE
                    break
                }
            }
            isPayLate = true

        }else {
            cbPayLate.isChecked = false
            payment.pmtMethodType = ""
            tvPay.visibility = android.view.View.GONE
        }
    }

    /**
     * Rebuilds the request body from the current payment and vouchers, so it must run right before
     * each serialization to pick up the chosen gateway code. If the voucher list is null, no
     * vouchers are added.
     */
    private fun getPayment(){
        paymentSave.pmt_PaymentOrder = payment
        paymentSave.lst_Pmt_PaymentOrderVoucher?.clear()
        paymentSave.lst_Pmt_PaymentOrderVoucher?.addAll(vouchers)
        paymentSave.WAUserCode = getUserCode()
    }

    /**
     * With isPayLate false, the flow ends here. Otherwise it chains to approvePayment and leaves
     * the dialog open.
     */
    override fun savePaymentSuccess() {
        if(!isPayLate) {
            progressDialog?.dismiss()
            Toast.makeText(this, "Thanh toán thành công", Toast.LENGTH_SHORT).show()
            this.setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        if(isPayLate) {
            approvePayment()
        }
    }

    override fun approvePaymentSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Thanh toán thành công", Toast.LENGTH_SHORT).show()
        this.setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Second step of the pending-order path. The dialog opened in approveOrder stays up until a
     * later callback.
     */
    override fun approveOrderSuccess() {
        getPayment()
        val jsonOrder = Gson().toJson(paymentSave)
        Log.d("PAYMENTLOG", jsonOrder)
        presenter.savePaymentOrder(getToken(), getNetworkID(), getOrgID(), jsonOrder)
    }

    /**
     * Any failed request ends the current flow here, whatever step it was on.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun apprPmtOrderSuccess() {
    }
}
