/*
 * Shows one payment, looked up by the number passed in the PAYMENT_NO extra, and lets the user
 * edit the amount, pay or delete it. The presenter's callbacks (showPayment, deletePaymentSuccess,
 * showError) dismiss the shared progress dialog that loadPayment, payClick and deletePayClick
 * show. showPayment stores the payment and its vouchers; pay and delete read them later. Pay
 * builds a DmsPaymentOrder and opens DmsPaymentGateActivity. Delete sends the payment and vouchers
 * as JSON. Edits to the amount field go through ValPaymentChangeWatcher, which calls back into
 * calcTotalPrice.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextWatcher
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.body.PaymentGetBody
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.DmsPaymentOrder
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter
import com.ellalor.ecore.modules.dmsplus_payment.mvp.view.PaymentViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import com.ellalor.ecore.modules.lqdms.ui.dialog.BottomActionPaymentDialog
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.activity_dms_payment_detail.*

import javax.inject.Inject

class DmsPaymentDetailActivity : BaseActivity(), PaymentViewPresenter {
    @Inject
    lateinit var paymentPresenter: PaymentPresenter

    companion object {
        const val PAYMENT_NO = "PAYMENT_NO"
    }

    private var progressDialog: Dialog? = null
    private var paymentNo: String? = null
    /**
     * Set only in showPayment, so payClick and moreClick return early on taps made before the
     * payment has loaded.
     */
    private lateinit var paymentOrder: Payment
    /**
     * Filled by showPayment and sent unchanged with a delete request.
     */
    private var paymentOrderVoucher = ArrayList<OrdOrderSrVoucher>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dms_payment_detail)
        // Injection must run before attachView, because paymentPresenter is lateinit and unset
        // until then.
        getComponent().injection(this)
        paymentPresenter.attachView(view = this)
        // Read before loadPayment, which uses paymentNo!!, so a missing extra throws there.
        paymentNo = intent.getStringExtra(PAYMENT_NO)

        progressDialog = progressLoadingDialog(this)
        loadPayment()
        setEvent()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPress() }
        edTotalVal.addTextChangedListener(valPaymentChange())
        tvPay.setOnClickListener { payClick() }
        ivMore.setOnClickListener { moreClick() }
        llVoucher.setOnClickListener{ voucherClick() }
    }

    private fun loadPayment() {
        progressDialog?.show()
        val payObj = PaymentGetBody(
            WAUserCode = getUserCode(), pmtOrdNoSys = paymentNo!!
        )
        paymentPresenter.getPayment(
            token = getToken(),
            networkId = getNetworkID(),
            orgId = getOrgID(),
            body = payObj
        )
    }

    override fun showPayment(data: PaymentData) {
        progressDialog?.dismiss()
        // Only the first entry of data.payment is used, and an empty list throws here.
        paymentOrder = data.payment[0]
        paymentOrderVoucher.addAll(data.paymentVoucher)
        fillData(data.payment[0])
        // Runs after paymentOrder is assigned because checkAccess reads its pmtStatus.
        checkAccess()
    }

    override fun deletePaymentSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Xóa thanh toán thành công", Toast.LENGTH_SHORT).show()
        val resultIntent = Intent()
        // Gives the same RESULT_OK with an empty intent as the back button does.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun valPaymentChange() : TextWatcher{
        return ValPaymentChangeWatcher(this)
    }

    private fun voucherClick(){
        var bundle = Bundle()
        var dialog = AddVoucherDMSDialog()
        dialog.arguments = bundle
        // VoucherDialogListener dismisses the dialog on either button.
        dialog.setListener(VoucherDialogListener(dialog))
        dialog.show(supportFragmentManager, "")
    }

    private fun onBackPress() {
        val resultIntent = Intent()
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The loading dialog is shown while the order is built and dismissed before the gate activity opens.
     */
    private fun payClick() {
        if (!::paymentOrder.isInitialized) return
        progressDialog?.show()

        // Commas are stripped and the text is read with PriceUtils.convertToPrice, the same way the
        // remainder is computed; "1,500" gives 1500.
        val amountStr = edTotalVal.text.toString().replace(",", "")
        var amount: Long = 0

        if (amountStr != "") {
            // The amount stays 0 when the field is empty.
            amount = PriceUtils.convertToPrice(amountStr).toLong()
        }

        // Method and order type are fixed to "TMCK" and "NORMAL", the gateway fields are empty
        // strings, and null order fields become "".
        val dmsPayment = DmsPaymentOrder(
            NetworkID = getNetworkID(),
            OrgID = getOrgID(),
            OrderNoSys = paymentOrder.orderNoSys ?: "",
            OrderSysType = paymentOrder.orderSysType ?: "",
            PmtMethodType = "TMCK",
            PmtOrdNoPayGate = "",
            PmtOrdNoSys = paymentNo ?: "",
            PmtOrdType = "NORMAL",
            PmtPayGateOSCode = "",
            PmtVal = amount,
            Remark = ""
        )
        val intent = Intent(this, DmsPaymentGateActivity::class.java)
        // The cast picks the Parcelable overload of putExtra.
        intent.putExtra("PAYMENT_ORDER", dmsPayment as Parcelable)
        progressDialog?.dismiss()
        startActivity(intent)

    }

    private fun deletePayClick() {
        progressDialog?.show()
        deletePayment(paymentOrder, paymentOrderVoucher)
    }

    private fun moreClick() {
        if (!::paymentOrder.isInitialized) return
        val bundle = Bundle()
        // Only the delete action of this bottom dialog is wired; the other callbacks do nothing.
        bundle.putString("STATUS", paymentOrder.pmtStatus ?: "")
        val dialog = BottomActionPaymentDialog()
        dialog.arguments = bundle
        dialog.setListener(object : BottomActionPaymentDialog.CouponActionDialogListener {
            override fun deleteClick() {
                deletePayClick()
            }

            override fun approveClick() {}

            override fun cancelClick() {}

            override fun saveClick() {}

            override fun updateClick() {}
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun fillData(pay: Payment) {
        tvPaymentNo.text = pay.pmtOrdNoSys
        // If the watcher from setEvent is already registered, this setText triggers calcTotalPrice
        // before tvTotalOrder is set, and the lines below then overwrite tvValTotalOrder and
        // tvRestore.
        edTotalVal.setText(PriceUtils.formatDecimal(pay.getpmtVal()))
        tvOrderNo.text = pay.orderNoSys
        tvTotalOrder.text = PriceUtils.formatDecimal(pay.getpmtVal())
        tvValShipper.text = ""
        tvValTotalOrder.text = PriceUtils.formatDecimal(pay.getpmtVal())
        tvPayment.text = ""
        tvRestore.text = ""
    }

    private fun deletePayment(
        paymentOrder: Payment,
        paymentOrderVoucher: ArrayList<OrdOrderSrVoucher>
    ) {
        // Gson turns the payment and the voucher list into JSON strings, and flagIsDelete "1"
        // marks the request as a delete.
        val paymentBody = Gson().toJson(paymentOrder)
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

    private fun checkAccess(){
        // Pay and delete are offered only for PENDING payments. Each access entry is checked for
        // its own object code, so a user with neither code keeps the layout's default state for
        // these views.
        if (paymentOrder.pmtStatus == "PENDING") {
            for (acces in DmsPlusFragment.accessUsers){
                if (acces.objectCode == "MENU_PAYMENT_BTN_PAY") {
                    edTotalVal.isEnabled = true
                    btnPay.visibility = LinearLayout.VISIBLE
                }
                if (acces.objectCode == "MENU_PAYMENT_BTN_DELETE") {
                    btnDelete.visibility = LinearLayout.VISIBLE
                }
            }
        } else {
            edTotalVal.isEnabled = false
            btnPay.visibility = LinearLayout.GONE
            btnDelete.visibility = LinearLayout.GONE
        }
    }

    /**
     * Called on every edit of the amount field, so the paid total and the remainder follow the
     * typed value. For example, with an amount of "500" and an order total of "1500",
     * tvValTotalOrder shows 500 and tvRestore shows 1000, each formatted.
     */
    fun calcTotalPrice(){
        var paymentStr = edTotalVal.text.toString().trim()
        var priceStr = tvTotalOrder.text.toString().trim()

        // Blank text becomes "0" so that convertToPrice always gets a number.
        if (paymentStr == "")
            paymentStr =  "0"

        if (priceStr == "")
            priceStr =  "0"

        val paymentVal = PriceUtils.convertToPrice(paymentStr)
        val priceVal = PriceUtils.convertToPrice(priceStr)

        tvValTotalOrder.text = PriceUtils.formatDecimal(paymentVal)
        tvRestore.text = PriceUtils.formatDecimal(priceVal - paymentVal)
    }
}
