/*
 * Takes a new dealer-order payment to the gate screen and follows two of its exits. openGate
 * repeats the create path from the pay tab up to the filled payment screen and taps its pay
 * button. Paying later saves the payment with the cash or transfer codes and closes the gate.
 * tvVnPay saves it with the VNPAY code and sends it to the process service. It then opens a
 * VNPayActivity web page, and a cancelled authentication step closes that page.
 */
package com.ellalor.ecore.modules.dmsplus_payment

import android.app.Activity
import com.brarador.authentication.VNP_AuthenticationActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentGateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentChoseOrderActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderDLActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.VNPayActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_dms_payment_create.*
import kotlinx.android.synthetic.main.activity_dms_payment_gate.*
import kotlinx.android.synthetic.main.activity_payment_chose_order.*
import kotlinx.android.synthetic.main.activity_payment_order_dl.*
import kotlinx.android.synthetic.main.activity_vnpay.*
import kotlinx.android.synthetic.main.fragment_dms_payment.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PaymentGateTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_payment")

    /** A new payment for the dealer order, handed to the payment gate. */
    private fun openGate(): DmsPaymentGateActivity {
        val pay: DmsPaymentFragment = openTab("/DMS/WA_Pmt_PaymentOrder_Get")
        click(pay.fabAdd)
        val blank: DmsPaymentCreateActivity = next(main)
        await("/DMS/WA_Seq_Common_Get")
        waitFor { blank.tvPaymentNo.text == "PMT009" }
        click(blank.btnChoseOrder)
        val chose: PaymentChoseOrderActivity = next(blank)
        click(chose.btnOrderDl)
        val orders: PaymentOrderDLActivity = next(chose)
        await("/DMS/WA_Ord_OrderDL_Get")
        click(row(orders.rvOrders, 0))
        val create: DmsPaymentCreateActivity = next(orders)
        // tvPayment hands the filled payment to the gate screen.
        click(create.tvPayment)
        return next(create)
    }

    /**
     * Parses the paymentOrder field of the save request that form returns.
     */
    private fun savedOrder(): JsonObject = JsonParser.parseString(form("/DMS/WA_Pmt_PaymentOrder_Save")["paymentOrder"]).asJsonObject

    @Test
    fun payLaterSavesThePayment() {
        val gate = openGate()
        assertEquals("PMT009", gate.tvPaymentCode.text)
        assertEquals("630,000", gate.tvPaymentVal.text)
        snap(gate, "payment-gate")
        click(gate.tvSave)
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        // Paying later saves with gate code CK/TM and method TMCK for the remaining 630,000.
        assertEquals("CK/TM", savedOrder()["PmtPayGateOSCode"].asString)
        assertEquals("TMCK", savedOrder()["PmtMethodType"].asString)
        assertEquals(630000, savedOrder()["PmtVal"].asLong)
        waitFor { gate.isFinishing }
        assertEquals("T\u1ea1o thanh to\u00e1n th\u00e0nh c\u00f4ng", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vnPayOpensThePaymentPageAndAnUnpaidAnswerClosesIt() {
        val gate = openGate()
        click(gate.tvVnPay)
        await("/DMS/WA_Pmt_PaymentOrder_Process")
        // Both a save with gate code VNPAY and a process request for PMT009 are sent.
        assertEquals("VNPAY", savedOrder()["PmtPayGateOSCode"].asString)
        assertEquals("PMT009", JsonParser.parseString(form("/DMS/WA_Pmt_PaymentOrder_Process")["paymentOrder"]).asJsonObject["PmtOrdNoSys"].asString)

        // The payment page starts only after the process answer; peeking leaves the intent for
        // next to take.
        waitFor { shadowOf(gate).peekNextStartedActivity() != null }
        val vnPay: VNPayActivity = next(gate)
        val page = shadowOf(vnPay.webView).lastLoadedUrl
        // vnp_Amount is 100 times the 630,000 payment value; each check ends with & so a longer
        // value cannot match.
        assertTrue(page, page.contains("vnp_Amount=63000000&"))
        assertTrue(page, page.contains("vnp_OrderType=ORDERDL&"))
        assertTrue(page, page.contains("vnp_TxnRef=PRC77&"))

        // The VNPay page sends the user on to its authentication step.
        shadowOf(vnPay.webView).webViewClient.shouldOverrideUrlLoading(vnPay.webView, "https://sandbox.vnpayment.vn/paymentv2/Transaction/Index.html?token=1")
        val auth: VNP_AuthenticationActivity = next(vnPay)
        // The authentication screen holds RESULT_CANCELED; delivering that back to vnPay makes the
        // payment page finish.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).resultCode)
        finishInto(vnPay, auth)
        assertTrue(vnPay.isFinishing)
    }
}
